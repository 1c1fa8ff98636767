/*
 * Decides on launch between the intro and the main widgets screen, using collaborators injected in
 * onCreate. Injection happens after super.onCreate and before any field is read. While the intro
 * is still pending, the activity starts it and finishes without building its UI. The options menu
 * reopens the intro with introIntent(true), while the launch path passes false.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetCategoriesFragment;
import co.uk.dorvirex.notifyer.ui.theme.NotificationPermissionDialog;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * The start screen (MainActivity): sends a first-time user to the intro, otherwise shows the
 * widgets screen and offers notification access when it is missing.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Written by MainActivityMembersInjector, so they must stay non-private.
     */
    WidgetRepository widgetRepository;
    IntroProgress introProgress;
    WidgetManager widgetManager;
    Permissions permissions;
    NotificationHelper notificationHelper;
    IntentFactory intentFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getAppComponent(this).inject(this);

        // The intro marks itself done when its confirmation is sent.
        if (!introProgress.isIntroDone()) {
            startActivity(intentFactory.introIntent(false));
            // Finishing right after startActivity removes this screen from the back stack, so Back
            // from the intro does not return to it.
            finish();
            // Skips the rest of onCreate, so no fragment and no dialog are added to a finishing
            // activity.
            return;
        }

        FragmentHost.show(this, savedInstanceState, new WidgetCategoriesFragment());
        // The null check limits the notification-access prompt to a fresh launch rather than every
        // recreation, such as a rotation.
        if (savedInstanceState == null && !permissions.hasNotificationAccess()) {
            NotificationPermissionDialog.newInstance().show(getSupportFragmentManager(), null);
        }
    }

    /**
     * The intro (revisited: finishing it only closes it).
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_intro) {
            startActivity(intentFactory.introIntent(true));
            return true;
        }
        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
