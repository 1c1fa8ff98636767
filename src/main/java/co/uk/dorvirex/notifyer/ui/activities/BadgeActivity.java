/*
 * Shows a BadgeFragment for the current category and reports the chosen badge back through the
 * activity result. The category comes from getCategory, inherited from CategoryActivity, and
 * getWidgetConfig exposes the same object through WidgetSource. Every exit goes through finish,
 * which reads the badge from the fragment in the container, so that fragment must be present
 * whenever finish runs.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import co.uk.dorvirex.notifyer.config.WidgetSource;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.ui.fragments.BadgeFragment;
import co.uk.dorvirex.notifyer.ui.seekbar.BackPressHandler;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Hosts the badge styles of the category named by the "category_id" extra, and always returns the
 * selected badge's id as "extra_badge_id".
 */
public class BadgeActivity extends CategoryActivity implements WidgetSource {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super: after a restart it brings back the fragment, which reads the category
        Injection.getAppComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        FragmentHost.show(this, savedInstanceState, new BadgeFragment());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment has set its toolbar as the action bar by now; it finishes on home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public Category getWidgetConfig() {
        // Returns the same Category object as getCategory, so edits made through either reference
        // are shared.
        return getCategory();
    }

    @Override
    public void onBackPressed() {
        // An open floating menu is closed first; only then does Back leave.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A true result means the fragment consumed the press; false falls through and leaves the
        // screen.
        if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPress()) {
            return;
        }
        // Straight to finish(), which sets the result; nothing here uses the fragment back stack.
        finish();
    }

    // Back and up both end here, so the settings screen always gets the selected badge
    @Override
    public void finish() {
        // Throws ClassCastException if some other fragment occupies the container, and
        // NullPointerException if it is empty.
        BadgeFragment fragment = (BadgeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Intent data = new Intent();
        data.putExtra("extra_badge_id", fragment.getCurrentBadge().id);
        // The result has to be set before super.finish(), otherwise it would not reach the calling
        // activity.
        setResult(RESULT_OK, data);
        super.finish();
    }
}
