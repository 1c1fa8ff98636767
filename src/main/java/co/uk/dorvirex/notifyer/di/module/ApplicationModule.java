/*
 * Exposes the Application as its Context, its Resources, and those Resources' DisplayMetrics.
 */
package co.uk.dorvirex.notifyer.di.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    Context getContext() {
        return application;
    }

    Resources getResources() {
        return application.getResources();
    }

    /**
     * Goes through getResources on each call, so it reflects the Resources current at that moment.
     */
    DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }
}
