package co.uk.dorvirex.notifyer.count;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CallLog;

import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.api.MissedEventSource;

/**
 * Counts new missed calls in the call log and unread messages in the SMS inbox, each only with
 * its permission. The BitmapLoader and Dimensions are what the graph hands in; counting needs
 * neither.
 */
public class DefaultMissedEventSource implements MissedEventSource {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private final Context context;
    private final Permissions permissions;

    public DefaultMissedEventSource(Context context, BitmapLoader bitmapLoader, Dimensions resourceResolver, Permissions permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    /**
     * Missed calls not yet seen (CallLog.Calls.NEW = 1).
     */
    @Override
    public int getMissedCallCount() {
        if (!permissions.canReadCallLog()) {
            return NotificationCountLoader.NO_COUNT;
        }
        return count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                new String[]{Integer.toString(CallLog.Calls.MISSED_TYPE), "1"});
    }

    @Override
    public int getUnreadSmsCount() {
        if (!permissions.canReadSms()) {
            return NotificationCountLoader.NO_COUNT;
        }
        return count(SMS_INBOX, "read = ?", new String[]{"0"});
    }

    /**
     * The rows matching the selection, or NO_COUNT when the device has no such store.
     */
    private int count(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{BaseColumns._ID}, selection, selectionArgs, null);
        if (cursor == null) {
            return NotificationCountLoader.NO_COUNT;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
