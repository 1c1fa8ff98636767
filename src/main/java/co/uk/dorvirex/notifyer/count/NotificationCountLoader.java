package co.uk.dorvirex.notifyer.count;

import android.service.notification.StatusBarNotification;

import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.api.MissedEventSource;
import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.util.StatusResult;

/**
 * Gives each widget its badge count from the source it counts by (widget.source). Shared by the
 * home-screen widgets, the in-app preview and the configure screen.
 */
public class NotificationCountLoader {

    /**
     * No count is known: the badge is left out rather than showing a wrong number.
     */
    public static final int NO_COUNT = -1;

    private final GmailSource gmailSource;
    private final MissedEventSource missedEventSource;
    private final NotificationHelper notificationCounter;

    public NotificationCountLoader(GmailSource gmailSource, MissedEventSource missedEventSource, NotificationHelper notificationCounter) {
        this.gmailSource = gmailSource;
        this.missedEventSource = missedEventSource;
        this.notificationCounter = notificationCounter;
    }

    /**
     * The widget's count, or NO_COUNT. A NotificationReceiver widget shows its native count
     * (notificationCount) once the app has sent one, and is otherwise counted from the
     * notifications like a NotificationService widget. Notification counts need a page: a failed
     * one (the listener's 2 s timeout) or one holding null (no listener connected yet), as well as
     * no page at all, give NO_COUNT, while a page with no notifications counts 0.
     */
    public int getCount(Widget widget, StatusResult<StatusBarNotification[]> page) {
        switch (widget.source) {
            case MissedCalls:
                return missedEventSource.getMissedCallCount();
            case SMS:
                return missedEventSource.getUnreadSmsCount();
            case Gmail:
                return gmailSource.getUnreadCount(widget.getFilters());
            case NotificationReceiver:
                if (widget.notificationCount >= 0) {
                    return widget.notificationCount;
                }
                // no native count yet: counted from the notifications
            default:
                if (!hasData(page)) {
                    return NO_COUNT;
                }
                return notificationCounter.countNotifications(widget, page.getData());
        }
    }

    /**
     * A failed page, or a successful one holding null, carries no notification data.
     */
    static boolean hasData(StatusResult<StatusBarNotification[]> page) {
        return page != null && page.isSuccess() && page.getData() != null;
    }
}
