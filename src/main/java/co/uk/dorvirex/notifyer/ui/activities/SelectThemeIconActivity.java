/*
 * Picks one icon from an icon pack. The activity gives SelectThemeIconFragment its layout and
 * intent, and the fragment sets the result and finishes.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.ui.fragments.SelectThemeIconFragment;

/**
 * Shows the icons of the icon pack named by the "themecomponentname" extra (a flattened
 * ComponentName) and returns the chosen one, see SelectThemeIconFragment.
 */
public class SelectThemeIconActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHost.show(this, savedInstanceState, new SelectThemeIconFragment());
    }
}
