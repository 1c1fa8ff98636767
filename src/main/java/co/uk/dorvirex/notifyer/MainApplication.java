/*
 * Sets up the process: it installs LeakCanary and builds the Dagger AppComponent once in onCreate.
 * The component is exposed through HasAppComponent, and the RefWatcher through a static lookup by
 * context.
 */
package co.uk.dorvirex.notifyer;

import android.app.Application;
import android.content.Context;

import co.uk.dorvirex.notifyer.di.HasAppComponent;
import co.uk.dorvirex.notifyer.di.component.AppComponent;
import co.uk.dorvirex.notifyer.di.component.DaggerAppComponent;
import co.uk.dorvirex.notifyer.di.module.ApplicationModule;

public class MainApplication extends Application implements HasAppComponent {
    private com.squareup.leakcanary.RefWatcher refWatcher;

    private AppComponent appComponent;

    /**
     * Casts the application context, so this works only while the running Application is a
     * MainApplication. It returns null in the heap-analysis process, where install is skipped.
     */
    public static com.squareup.leakcanary.RefWatcher getRefWatcher(Context context) {
        MainApplication application = (MainApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to heap analysis; don't init the app in it.
            return;
        }
        this.refWatcher = com.squareup.leakcanary.LeakCanary.install(this);


        // In the analysis process this point is never reached, so getAppComponent returns null
        // there, as it does before onCreate.
        appComponent = DaggerAppComponent.builder()
                .appModule(new ApplicationModule(this))
                .build();
    }
}
