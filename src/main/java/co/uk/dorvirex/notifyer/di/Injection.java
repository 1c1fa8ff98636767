package co.uk.dorvirex.notifyer.di;

import android.app.Activity;
import android.content.Context;

import co.uk.dorvirex.notifyer.di.component.ActivityComponent;
import co.uk.dorvirex.notifyer.di.component.AppComponent;
import co.uk.dorvirex.notifyer.di.module.ActivityModule;

public class Injection {
    /**
     * Builds a new ActivityComponent on every call, so its cached bindings are not shared between
     * calls.
     */
    public static ActivityComponent getActivityComponent(Activity activity) {
        return getAppComponent(activity).activityComponent(new ActivityModule(activity));
    }

    /**
     * Throws ClassCastException unless the Application implements HasAppComponent.
     */
    public static AppComponent getAppComponent(Context context) {
        return ((HasAppComponent) context.getApplicationContext()).getAppComponent();
    }
}
