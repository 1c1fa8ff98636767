/*
 * Holds one Activity from construction and hands it back on request.
 */
package co.uk.dorvirex.notifyer.di.module;

import android.app.Activity;

public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }
}
