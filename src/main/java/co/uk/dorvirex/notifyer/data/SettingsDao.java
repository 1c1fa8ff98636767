/*
 * Reads and writes the adding_first_widget flag of the config table through the ContentResolver at
 * DataProvider's config URI.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class SettingsDao {

    private final Context context;
    private final ContentResolver resolver;

    public SettingsDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public void setAddingFirstWidget(boolean value) {
        ContentValues values = new ContentValues();
        values.put(Columns.ADDING_FIRST_WIDGET, value);
        // Only the row with id 1 is changed; if that row does not exist nothing is written, since
        // update never inserts.
        resolver.update(DataProvider.Contract.ConfigTable.CONTENT_URI, values, Columns.ID + " = ?", new String[]{Integer.toString(1)});
    }

    public boolean isAddingFirstWidget() {
        // All config rows are fetched but only the first is read; a null cursor, an empty table or
        // any stored value but 1 gives false.
        Cursor cursor = resolver.query(DataProvider.Contract.ConfigTable.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex(Columns.ADDING_FIRST_WIDGET)) == 1;
                }
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    public static class Columns {
        public static final String ID = "id";
        public static final String ADDING_FIRST_WIDGET = "adding_first_widget";
    }
}
