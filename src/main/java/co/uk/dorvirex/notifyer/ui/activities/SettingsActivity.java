/*
 * Settings screen of one category. It injects categoryDao so that getCategory works, then shows
 * SettingsFragment in the shared fragment layout.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.provider.CategoryProvider;
import co.uk.dorvirex.notifyer.ui.fragments.SettingsFragment;

/**
 * Hosts the settings of the category named by the "category_id" extra. Its theme must set
 * preferenceTheme, which SettingsFragment needs.
 */
public class SettingsActivity extends CategoryActivity implements CategoryProvider {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super: after a restart it brings back the fragment, which reads the category
        Injection.getAppComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        FragmentHost.show(this, savedInstanceState, new SettingsFragment());
    }
}
