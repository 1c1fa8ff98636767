package co.uk.dorvirex.notifyer.api;

import co.uk.dorvirex.notifyer.model.AccountInfo;
import co.uk.dorvirex.notifyer.model.Filter;

/**
 * Gmail accounts, labels and unread counts; served by AccountUnreadSource.
 */
public interface GmailSource {

    /**
     * The device's Google accounts whose Gmail labels can be read, each with its labels.
     */
    AccountInfo[] getAccounts();

    /**
     * The unread conversations in the chosen labels: each filter names an account and holds the
     * ids of its labels. -1 without Gmail's permission.
     */
    int getUnreadCount(Filter[] filters);
}
