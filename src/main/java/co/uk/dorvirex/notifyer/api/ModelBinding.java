package co.uk.dorvirex.notifyer.api;

import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;

import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.util.StatusResult;

/** The in-app preview of a widget; served by WidgetViewBuilder. */
public interface ModelBinding {

    /**
     * The widget as the home screen draws it, with its count from the page; a null or failed page
     * means no notification data.
     */
    Bitmap render(Widget widget, StatusResult<StatusBarNotification[]> page);

    /** The widget as the home screen draws it, with the given count; a negative count shows no badge. */
    Bitmap render(Widget widget, int count);
}
