/*
 * Declares the PreviewRenderer binding that PreviewRendererBindingFactory invokes with a
 * WidgetViewBuilder taken from its provider.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.PreviewRenderer;
import co.uk.dorvirex.notifyer.count.WidgetViewBuilder;

/**
 * Binds PreviewRenderer to the injected WidgetViewBuilder and returns that same instance unchanged.
 */
public class PreviewModule {

    PreviewRenderer bindPreviewRenderer(WidgetViewBuilder receiver) {
        return receiver;
    }
}
