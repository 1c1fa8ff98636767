package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.provider.CategoryProvider;
import co.uk.dorvirex.notifyer.ui.fragments.SettingsFragment;

/**
 * Hosts the settings of the category named by the "category_id" extra. Its theme must set
 * preferenceTheme, which SettingsFragment needs.
 */
public class SettingsActivity extends AppCompatActivity implements CategoryProvider {

    /**
     * Written by SettingsActivityMembersInjector, so it must stay non-private.
     */
    CategoryDao categoryDao;

    private Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getAppComponent(this).inject(this);
        FragmentHost.show(this, savedInstanceState, new SettingsFragment());
    }

    // Read once, so the fragment keeps editing the same object
    @Override
    public Category getCategory() {
        if (category == null) {
            category = categoryDao.findById(getIntent().getIntExtra("category_id", -1));
        }
        return category;
    }
}
