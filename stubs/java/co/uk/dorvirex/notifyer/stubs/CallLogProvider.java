// Stand-in for the system call log (authority call_log, CallLog.Calls.CONTENT_URI), which
// Robolectric lacks: the calls table with the columns the app reads (type, new). For tests and the
// start run only (Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY));
// never declared in the app's manifest.
package co.uk.dorvirex.notifyer.stubs;

import android.net.Uri;

public class CallLogProvider extends InMemoryTableProvider {

    @Override
    protected String table() {
        return "calls";
    }

    @Override
    protected String createTable() {
        return "create table calls (_id integer primary key, number text, type integer, new integer default 1)";
    }

    @Override
    protected String[] scope(Uri uri) {
        // Every uri gives the whole table, so calls/<id> is not narrowed to one row as in the
        // system call log.
        return null;
    }
}
