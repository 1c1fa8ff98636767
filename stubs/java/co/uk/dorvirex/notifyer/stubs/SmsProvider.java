// Stand-in for the system SMS store (authority sms: content://sms, content://sms/inbox), which
// Robolectric lacks: the sms table with the columns the app reads (type, read). Like the real
// store, it tells observers of content://mms-sms/ as well. For tests and the start run only
// (Robolectric.setupContentProvider(SmsProvider.class, "sms")); never declared in the app's
// manifest.
package co.uk.dorvirex.notifyer.stubs;

import android.net.Uri;

public class SmsProvider extends InMemoryTableProvider {

    /** Telephony.TextBasedSmsColumns.MESSAGE_TYPE_INBOX */
    private static final String INBOX = "1";

    @Override
    protected String table() {
        return "sms";
    }

    @Override
    protected String createTable() {
        // Only _id, type and read exist, unlike the system sms table with its address, body, date
        // and other columns, so a query naming those fails here.
        return "create table sms (_id integer primary key, type integer, read integer default 0)";
    }

    /** content://sms/inbox is the messages of type inbox; content://sms is them all. */
    @Override
    protected String[] scope(Uri uri) {
        return "inbox".equals(uri.getLastPathSegment()) ? new String[]{"type", INBOX} : null;
    }

    @Override
    protected Uri[] changed(Uri uri) {
        return new Uri[]{uri, Uri.parse("content://mms-sms/")};
    }
}
