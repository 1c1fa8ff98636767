package co.uk.dorvirex.notifyer.api;

import co.uk.dorvirex.notifyer.model.Widget;

/**
 * Permission and notification-access checks; served by PermissionChecker.
 */
public interface Permissions {

    /**
     * READ_CALL_LOG, needed to count missed calls.
     */
    boolean canReadCallLog();

    /**
     * READ_SMS, needed to count unread messages.
     */
    boolean canReadSms();

    /**
     * Gmail's READ_CONTENT_PROVIDER, needed to read its labels.
     */
    boolean canReadGmail();

    /**
     * True when the user has enabled NotifyerNotificationListener in notification access.
     */
    boolean hasNotificationAccess();

    /**
     * The runtime permission a widget's count needs (READ_CALL_LOG for MissedCalls, READ_SMS for
     * SMS, Gmail's READ_CONTENT_PROVIDER for the Gmail app, which counts mail only with it) when it
     * is not granted yet; null when it is, or when the count needs none.
     */
    String missingPermission(Widget widget);

    /**
     * The user's answer to a request for missingPermission: a grant tells the listener to register
     * its content observers, so the new count is redrawn when its store changes.
     */
    void onPermissionsResult(int[] grantResults);
}
