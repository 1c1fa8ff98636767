/*
 * Maps Badge objects to and from rows of the badge table. It reaches those rows through the app's
 * ContentResolver at DataProvider's badge URI rather than opening the database directly.
 * fromCursor and toContentValues convert one row in each direction using the names in Columns. The
 * query methods loop a cursor through fromCursor and close it in a finally block. insert copies
 * the key that the provider appends to its returned URI back onto the Badge, and update and delete
 * select their row by that id, so a Badge must be inserted or loaded before it can be updated or
 * deleted.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.uk.dorvirex.notifyer.model.Badge;

import java.util.ArrayList;
import java.util.List;

public class BadgeDao {

    private final Context context;
    private final ContentResolver resolver;

    public BadgeDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Reads only the row the cursor already points at and never moves it, so callers must position
     * the cursor first; columns are looked up by name, so their order in the result does not
     * matter.
     */
    private Badge fromCursor(Cursor cursor) {
        Badge badge = new Badge();
        badge.id = cursor.getInt(cursor.getColumnIndex(Columns.ID));
        badge.name = cursor.getString(cursor.getColumnIndex(Columns.NAME));
        badge.size = cursor.getInt(cursor.getColumnIndex(Columns.SIZE));
        badge.colorBackground = cursor.getInt(cursor.getColumnIndex(Columns.COLOR_BACKGROUND));
        badge.colorStroke = cursor.getInt(cursor.getColumnIndex(Columns.COLOR_STROKE));
        badge.colorText = cursor.getInt(cursor.getColumnIndex(Columns.COLOR_TEXT));
        badge.cornerRadius = cursor.getInt(cursor.getColumnIndex(Columns.CORNER_RADIUS));
        badge.strokeSize = cursor.getInt(cursor.getColumnIndex(Columns.STROKE_SIZE));
        badge.type = cursor.getInt(cursor.getColumnIndex(Columns.TYPE));
        return badge;
    }

    /**
     * The id is not put, so an update never rewrites the key and an insert leaves the key to the
     * database.
     */
    private ContentValues toContentValues(Badge badge) {
        ContentValues values = new ContentValues();
        values.put(Columns.NAME, badge.name);
        values.put(Columns.SIZE, badge.size);
        values.put(Columns.COLOR_BACKGROUND, badge.colorBackground);
        values.put(Columns.COLOR_STROKE, badge.colorStroke);
        values.put(Columns.COLOR_TEXT, badge.colorText);
        values.put(Columns.CORNER_RADIUS, badge.cornerRadius);
        values.put(Columns.STROKE_SIZE, badge.strokeSize);
        values.put(Columns.TYPE, badge.type);
        return values;
    }

    /**
     * Returns null when no row has that id; if several rows matched, only the first is mapped.
     */
    public Badge findById(int id) {
        Cursor cursor = resolver.query(DataProvider.Contract.BadgeTable.CONTENT_URI, null, Columns.ID + " = ?", new String[]{Integer.toString(id)}, null);
        Badge badge = null;
        try {
            if (cursor.moveToFirst()) {
                badge = fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }
        return badge;
    }

    /**
     * A fresh cursor starts before the first row, so the first moveToNext lands on row 0; an empty
     * table gives an empty list, not null.
     */
    public List<Badge> findAll() {
        Cursor cursor = resolver.query(DataProvider.Contract.BadgeTable.CONTENT_URI, null, null, null, null);
        List<Badge> badges = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                badges.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return badges;
    }

    public void insert(Badge badge) {
        Uri uri = resolver.insert(DataProvider.Contract.BadgeTable.CONTENT_URI, toContentValues(badge));
        // parseId reads the last path segment, which DataProvider.insert sets to the new row id;
        // for example a returned URI ending in /badge/7 sets id to 7.
        badge.id = (int) ContentUris.parseId(uri);
    }

    public void update(Badge badge) {
        resolver.update(DataProvider.Contract.BadgeTable.CONTENT_URI, toContentValues(badge), Columns.ID + " = ?", new String[]{Integer.toString(badge.id)});
    }

    public void delete(Badge badge) {
        resolver.delete(DataProvider.Contract.BadgeTable.CONTENT_URI, Columns.ID + " = ?", new String[]{Integer.toString(badge.id)});
    }

    public static class Columns {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String SIZE = "size";
        public static final String COLOR_BACKGROUND = "color_background";
        public static final String COLOR_STROKE = "color_stroke";
        public static final String COLOR_TEXT = "color_text";
        public static final String CORNER_RADIUS = "corner_radius";
        public static final String STROKE_SIZE = "stroke_size";
        public static final String TYPE = "type";
    }
}
