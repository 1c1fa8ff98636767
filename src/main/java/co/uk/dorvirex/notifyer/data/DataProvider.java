/*
 * Serves the app's tables through a ContentProvider. Each URI path is matched to an integer code,
 * the code is mapped to a table name, and the call is forwarded to WidgetDatabase with that name.
 * Contract publishes the URIs the DAOs use, built from the same authority the matcher is
 * registered with. onCreate creates the database, and every other method depends on it having run.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

public class DataProvider extends ContentProvider {

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Keys here must equal the codes passed to addURI below; for example, code 2 is both the badge
     * path and the badge table.
     */
    private static final HashMap<Integer, String> tableNames = new HashMap<>();

    static {
        tableNames.put(0, "widget_categories_table");
        tableNames.put(1, "widget_data");
        tableNames.put(2, "badge");
        tableNames.put(3, "config");
        // Only the exact paths are registered, so a URI with an id appended, such as one ending in
        // /badge/7, matches nothing.
        uriMatcher.addURI(Contract.CONTENT_URI.getAuthority(), "category", 0);
        uriMatcher.addURI(Contract.CONTENT_URI.getAuthority(), "widget", 1);
        uriMatcher.addURI(Contract.CONTENT_URI.getAuthority(), "badge", 2);
        uriMatcher.addURI(Contract.CONTENT_URI.getAuthority(), "config", 3);
    }

    private WidgetDatabase database;

    public DataProvider() {
    }

    /**
     * For the badge URI the matcher gives 2 and the result is "badge"; an unmatched URI gives
     * NO_MATCH, which has no entry, so the name is null.
     */
    private String getTableName(Uri uri) {
        int matchId = DataProvider.uriMatcher.match(uri);
        return tableNames.get(matchId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        return database.delete(tableName, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tableName = getTableName(uri);
        long id = database.insert(tableName, values);
        // Appending the new row id lets callers read it back with ContentUris.parseId, as the DAO
        // insert methods do.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public boolean onCreate() {
        // The system calls onCreate before any query, insert, update or delete on this provider,
        // so database is set before those methods use it.
        database = new WidgetDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);
        return database.query(tableName, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        return database.update(tableName, values, selection, selectionArgs);
    }

    public static final class Contract {
        public static final Uri CONTENT_URI = Uri.parse("content://co.uk.dorvirex.notifyer.dataprovider");

        public static final class CategoryTable {
            public static final Uri CONTENT_URI = Uri.withAppendedPath(Contract.CONTENT_URI, "category");
        }

        public static final class WidgetUris {
            public static final Uri CONTENT_URI = Uri.withAppendedPath(Contract.CONTENT_URI, "widget");
        }

        public static final class BadgeTable {
            public static final Uri CONTENT_URI = Uri.withAppendedPath(Contract.CONTENT_URI, "badge");
        }

        public static final class ConfigTable {
            public static final Uri CONTENT_URI = Uri.withAppendedPath(Contract.CONTENT_URI, "config");
        }
    }
}
