package co.uk.dorvirex.notifyer.api;

/**
 * Missed calls and unread SMS; served by DefaultMissedEventSource.
 */
public interface MissedEventSource {

    /**
     * New missed calls in the call log, or -1 without READ_CALL_LOG.
     */
    int getMissedCallCount();

    /**
     * Unread messages in the SMS inbox, or -1 without READ_SMS.
     */
    int getUnreadSmsCount();
}
