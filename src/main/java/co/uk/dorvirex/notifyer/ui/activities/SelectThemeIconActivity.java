package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.ui.fragments.SelectThemeIconFragment;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Shows the icons of the icon pack named by the "themecomponentname" extra (a flattened
 * ComponentName) and returns the chosen one, see SelectThemeIconFragment.
 */
public class SelectThemeIconActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new SelectThemeIconFragment())
                    .commit();
        }
    }
}
