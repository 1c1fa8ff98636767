package co.uk.dorvirex.notifyer;

import android.app.Application;
import android.content.Context;

import co.uk.dorvirex.notifyer.di.HasAppComponent;
import co.uk.dorvirex.notifyer.di.component.AppComponent;
import co.uk.dorvirex.notifyer.di.component.DaggerAppComponent;
import co.uk.dorvirex.notifyer.di2.ApplicationModule;

public class MainApplication extends Application implements HasAppComponent {
    private com.a.a.b_2 refWatcher;

    private AppComponent appComponent;

    public static com.a.a.b_2 getRefWatcher(Context context) {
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
        if (com.a.a.a_2.a((Context) this)) {
            // This process is dedicated to heap analysis; don't init the app in it.
            return;
        }
        this.refWatcher = com.a.a.a_2.a(this);


        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
