/*
 * Forces the notification listener to be rebound. onCreate injects, turns the listener component
 * off and on again, then opens the main screen and finishes, all before this activity would show a
 * window.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

/**
 * Restarts the notification listener by disabling and re-enabling its component, which makes the
 * system unbind and bind it again, then returns to the app. It shows nothing itself.
 */
public class ResetListenerActivity extends Activity {

    /**
     * Written by ResetListenerActivityMembersInjector, so they must stay non-private.
     */
    IntentFactory intentFactory;
    NotificationHelper notificationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getAppComponent(this).inject(this);

        PackageManager packageManager = getPackageManager();
        ComponentName listener = new ComponentName(this, NotifyerNotificationListener.class);
        // DONT_KILL_APP on both calls keeps this app's process running while one of its own
        // components changes state; without it, the package manager would stop the app partway
        // through.
        packageManager.setComponentEnabledSetting(listener,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(listener,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // The main intent comes from the injected factory, so injection must run first; finishing
        // keeps this activity off the back stack.
        startActivity(intentFactory.mainIntent());
        finish();
    }
}
