package co.uk.dorvirex.notifyer.api;

import android.service.notification.StatusBarNotification;

import co.uk.dorvirex.notifyer.model.Widget;

/**
 * Counts from the active notifications; served by NotificationCounter.
 */
public interface NotificationHelper {

    /**
     * The active notifications of the widget's package, combined as the widget's "combine
     * notifications" option (combineNotifications) says.
     */
    int countNotifications(Widget widget, StatusBarNotification[] notifications);
}
