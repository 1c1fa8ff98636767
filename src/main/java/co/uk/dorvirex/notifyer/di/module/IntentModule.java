/*
 * Maps IntentFactory to DefaultIntentFactory. IntentFactoryBindingFactory calls its single method
 * with an instance taken from its provider.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.launcher.DefaultIntentFactory;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

public class IntentModule {

    /**
     * Binds IntentFactory to the injected DefaultIntentFactory and returns that same instance
     * unchanged.
     */
    IntentFactory provideIntentFactory(DefaultIntentFactory factory) {
        return factory;
    }
}
