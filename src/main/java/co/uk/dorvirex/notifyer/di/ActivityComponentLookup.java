package co.uk.dorvirex.notifyer.di;

import android.app.Activity;

import co.uk.dorvirex.notifyer.di.component.ActivityComponent;

public class ActivityComponentLookup {
    /**
     * The activity must implement HasActivityComponent, or the cast throws ClassCastException.
     */
    public static ActivityComponent getActivityComponent(Activity activity) {
        return ((HasActivityComponent) activity).getActivityComponent();
    }
}
