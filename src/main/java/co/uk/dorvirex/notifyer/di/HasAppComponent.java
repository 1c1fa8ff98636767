package co.uk.dorvirex.notifyer.di;

import co.uk.dorvirex.notifyer.di.component.AppComponent;

/**
 * The application context must implement this; Injection casts getApplicationContext() to it.
 */
public interface HasAppComponent {
    AppComponent getAppComponent();
}
