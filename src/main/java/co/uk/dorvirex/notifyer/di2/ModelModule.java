package co.uk.dorvirex.notifyer.di2;

import co.uk.dorvirex.notifyer.api.ModelBinding;
import co.uk.dorvirex.notifyer.count.WidgetViewBuilder;

/**
 * Binds ModelBinding to the injected WidgetViewBuilder and returns that same instance unchanged.
 */
public class ModelModule {

    ModelBinding bindModel(WidgetViewBuilder receiver) {
        return receiver;
    }
}
