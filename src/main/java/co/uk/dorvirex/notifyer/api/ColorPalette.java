package co.uk.dorvirex.notifyer.api;

/** Permission and notification-access checks; served by PermissionChecker. */
public interface ColorPalette {

    /** READ_CALL_LOG, needed to count missed calls. */
    boolean canReadCallLog();

    /** READ_SMS, needed to count unread messages. */
    boolean canReadSms();

    /** Gmail's READ_CONTENT_PROVIDER, needed to read its labels. */
    boolean canReadGmail();

    /** True when the user has enabled NotifyerNotificationListener in notification access. */
    boolean hasNotificationAccess();
}
