package co.uk.dorvirex.notifyer.api;

import android.graphics.Bitmap;

import co.uk.dorvirex.notifyer.model.Widget;

/**
 * The in-app preview of a widget; served by WidgetViewBuilder.
 */
public interface PreviewRenderer {

    /**
     * The widget as the home screen draws it, with the given count; a negative count shows no
     * badge.
     */
    Bitmap render(Widget widget, int count);
}
