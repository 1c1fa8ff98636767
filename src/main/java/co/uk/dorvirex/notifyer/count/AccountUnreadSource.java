package co.uk.dorvirex.notifyer.count;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.model.AccountInfo;
import co.uk.dorvirex.notifyer.model.AccountInfo.AccountLabel;
import co.uk.dorvirex.notifyer.model.Filter;

/**
 * The device's Google accounts with their Gmail labels, read from Gmail's label provider
 * (content://com.google.android.gm/&lt;account&gt;/labels). A label's id is its canonical name,
 * which stays the same when the user renames the label.
 */
public class AccountUnreadSource implements GmailSource {

    private static final String[] LABEL_COLUMNS = {"canonicalName", "name", "numUnreadConversations"};

    private final Context context;
    private final Permissions permissions;

    public AccountUnreadSource(Context context, Permissions permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    private static Uri labelsUri(String account) {
        return Uri.parse("content://com.google.android.gm/" + account + "/labels");
    }

    /**
     * The account's labels, or null when Gmail's provider does not answer for it.
     */
    private AccountLabel[] getLabels(String account) {
        Cursor cursor = context.getContentResolver().query(labelsUri(account), LABEL_COLUMNS, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            List<AccountLabel> labels = new ArrayList<>();
            while (cursor.moveToNext()) {
                labels.add(new AccountLabel(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
            return labels.toArray(new AccountLabel[0]);
        } finally {
            cursor.close();
        }
    }

    /**
     * Accounts without any readable label are left out, and without Gmail's permission there are
     * none.
     */
    @Override
    public AccountInfo[] getAccounts() {
        List<AccountInfo> accounts = new ArrayList<>();
        if (permissions.canReadGmail()) {
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                AccountLabel[] labels = getLabels(account.name);
                if (labels != null && labels.length > 0) {
                    accounts.add(new AccountInfo(account.name, labels));
                }
            }
        }
        return accounts.toArray(new AccountInfo[0]);
    }

    /**
     * The sum over the chosen labels of their unread conversations; no filters count 0. A
     * conversation in two chosen labels counts in both.
     */
    @Override
    public int getUnreadCount(Filter[] filters) {
        if (!permissions.canReadGmail()) {
            return NotificationCountLoader.NO_COUNT;
        }
        int count = 0;
        if (filters == null) {
            return count;
        }
        for (Filter filter : filters) {
            AccountLabel[] labels = getLabels(filter.getName());
            if (labels == null) {
                continue;
            }
            List<String> chosen = Arrays.asList(filter.getLabelIds());
            for (AccountLabel label : labels) {
                if (chosen.contains(label.getId())) {
                    count += label.getCount();
                }
            }
        }
        return count;
    }
}
