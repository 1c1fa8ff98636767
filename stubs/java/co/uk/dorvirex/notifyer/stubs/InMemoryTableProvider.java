// Stand-in base for the other apps' content providers that Robolectric lacks (the call log, the
// SMS store, Gmail's labels): one table in an in-memory SQLite database, queried, inserted into and
// updated like the real store, telling content observers of every change. For tests and the start
// run only (registered with Robolectric.setupContentProvider); never declared in the app's manifest.
package co.uk.dorvirex.notifyer.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class InMemoryTableProvider extends ContentProvider {

    private SQLiteDatabase database;

    /** The table's name; createTable makes it. */
    protected abstract String table();

    protected abstract String createTable();

    /**
     * The column and value a uri narrows the table to (e.g. an account), or null for the whole
     * table. Inserts through the uri get that value.
     */
    protected abstract String[] scope(Uri uri);

    /** The uris whose observers hear of a change made through the uri. */
    protected Uri[] changed(Uri uri) {
        return new Uri[]{uri};
    }

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL(createTable());
        return true;
    }

    private String where(Uri uri, String selection) {
        String[] scope = scope(uri);
        if (scope == null) {
            return selection;
        }
        return scope[0] + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private String[] whereArgs(Uri uri, String[] selectionArgs) {
        String[] scope = scope(uri);
        if (scope == null) {
            return selectionArgs;
        }
        int extra = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[extra + 1];
        args[0] = scope[1];
        if (extra > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, extra);
        }
        return args;
    }

    private void notifyChange(Uri uri) {
        for (Uri changed : changed(uri)) {
            getContext().getContentResolver().notifyChange(changed, null);
        }
    }

    /**
     * No permission is checked on any call, unlike the system call log and SMS store, which
     * require READ_CALL_LOG and READ_SMS to query them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(table(), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String[] scope = scope(uri);
        if (scope != null) {
            row.put(scope[0], scope[1]);
        }
        long id = database.insert(table(), null, row);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows = database.update(table(), values, where(uri, selection), whereArgs(uri, selectionArgs));
        notifyChange(uri);
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = database.delete(table(), where(uri, selection), whereArgs(uri, selectionArgs));
        notifyChange(uri);
        return rows;
    }

    /**
     * Every uri gets a null type in this stub, unlike the system call log and SMS providers, which
     * report a MIME type for their uris.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
