/*
 * Base for screens that work on one category: getCategory reads the "category_id" extra and looks
 * it up through categoryDao on every call, so a subclass must inject that field before the first
 * call.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.model.Category;

/**
 * A screen for the category named by the "category_id" extra (SettingsActivity, BadgeActivity).
 */
abstract class CategoryActivity extends AppCompatActivity {

    /**
     * Written by the subclass's members injector, so it must stay non-private.
     */
    CategoryDao categoryDao;

    public Category getCategory() {
        return categoryDao.findById(getIntent().getIntExtra("category_id", -1));
    }
}
