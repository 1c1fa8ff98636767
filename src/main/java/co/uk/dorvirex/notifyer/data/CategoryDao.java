/*
 * Maps Category objects to and from rows of the widget categories table, reaching them through the
 * ContentResolver at DataProvider's category URI. fromCursor and toContentValues convert one row
 * in each direction using the CategoryTable names. The query methods loop a cursor through
 * fromCursor and close it in a finally block. insert copies the new key from the URI the provider
 * returns onto the Category, and update and delete then match rows by that id. count asks the
 * provider for an aggregate instead of loading every row, and findFirst takes the head of findAll.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.uk.dorvirex.notifyer.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao {

    private final Context context;
    private final ContentResolver resolver;

    public CategoryDao(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    /**
     * Maps the row the cursor already points at without moving it; columns are looked up by name,
     * so their order in the result does not matter.
     */
    private Category fromCursor(Cursor cursor) {
        Category category = new Category();
        category.id = cursor.getInt(cursor.getColumnIndex(CategoryTable.CATEGORY_ID));
        category.name = cursor.getString(cursor.getColumnIndex(CategoryTable.CATEGORY_NAME));
        category.position = cursor.getString(cursor.getColumnIndex(CategoryTable.POSITION));
        category.theme = cursor.getString(cursor.getColumnIndex(CategoryTable.THEME));
        // Flags are stored as integers, and only exactly 1 reads as true; 0 or any other value
        // reads as false.
        category.hideIcon = cursor.getInt(cursor.getColumnIndex(CategoryTable.HIDE_ICON)) == 1;
        category.hideLabel = cursor.getInt(cursor.getColumnIndex(CategoryTable.HIDE_LABEL)) == 1;
        category.iconSize = cursor.getInt(cursor.getColumnIndex(CategoryTable.ICON_SIZE));
        category.iconVerticalPosition = cursor.getInt(cursor.getColumnIndex(CategoryTable.ICON_VERTICAL_POSITION));
        category.labelSize = cursor.getInt(cursor.getColumnIndex(CategoryTable.LABEL_SIZE));
        category.labelPosition = cursor.getInt(cursor.getColumnIndex(CategoryTable.LABEL_POSITION));
        category.labelFont = cursor.getString(cursor.getColumnIndex(CategoryTable.LABEL_FONT));
        category.badgeId = cursor.getInt(cursor.getColumnIndex(CategoryTable.BADGE_ID));
        category.badgePosition = cursor.getInt(cursor.getColumnIndex(CategoryTable.BADGE_POSITION));
        category.hideOnZero = cursor.getInt(cursor.getColumnIndex(CategoryTable.HIDE_ON_ZERO)) == 1;
        category.shadow = cursor.getInt(cursor.getColumnIndex(CategoryTable.SHADOW)) == 1;
        return category;
    }

    /**
     * Returns null when no row has that id; the cursor is closed in finally even if mapping
     * throws.
     */
    public Category findById(int id) {
        Cursor cursor = resolver.query(DataProvider.Contract.CategoryTable.CONTENT_URI, null, CategoryTable.CATEGORY_ID + " = ?", new String[]{Integer.toString(id)}, null);
        Category category = null;
        try {
            if (cursor.moveToFirst()) {
                category = fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }
        return category;
    }

    /**
     * Rows come back in the provider's default order, since no sort is passed; an empty table
     * gives an empty list.
     */
    public List<Category> findAll() {
        Cursor cursor = resolver.query(DataProvider.Contract.CategoryTable.CONTENT_URI, null, null, null, null);
        List<Category> categories = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                categories.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return categories;
    }

    public void insert(Category category) {
        Uri uri = resolver.insert(DataProvider.Contract.CategoryTable.CONTENT_URI, toContentValues(category));
        // The provider appends the new row id to the returned URI; for example a URI ending in
        // /category/4 sets id to 4, narrowed from long to int.
        category.id = (int) ContentUris.parseId(uri);
    }

    public void update(Category category) {
        // Rewrites every stored column of the row whose category_id equals category.id; no row
        // changes if that id was never inserted.
        resolver.update(DataProvider.Contract.CategoryTable.CONTENT_URI, toContentValues(category), CategoryTable.CATEGORY_ID + " = ?", new String[]{Integer.toString(category.id)});
    }

    public int count() {
        // The projection turns the query into a single aggregate row whose only column holds the
        // number of rows.
        Cursor cursor = resolver.query(DataProvider.Contract.CategoryTable.CONTENT_URI, new String[]{"count(*) AS count"}, null, null, null);
        int count = 0;
        try {
            // A count(*) query always yields exactly one row, so moving to it cannot miss, and
            // column 0 holds the count.
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } finally {
            cursor.close();
        }
        return count;
    }

    public void delete(Category category) {
        resolver.delete(DataProvider.Contract.CategoryTable.CONTENT_URI, CategoryTable.CATEGORY_ID + " = ?", new String[]{Integer.toString(category.id)});
    }

    /**
     * Takes whatever row the provider returns first, with no sort order; on an empty table get(0)
     * throws.
     */
    public Category findFirst() {
        return findAll().get(0);
    }

    /**
     * id is omitted, so insert lets the database assign the key and update never changes
     * it.
     */
    public ContentValues toContentValues(Category category) {
        ContentValues values = new ContentValues();
        values.put(CategoryTable.CATEGORY_NAME, category.name);
        values.put(CategoryTable.POSITION, category.position);
        values.put(CategoryTable.THEME, category.theme);
        // Booleans are put as Booleans; fromCursor reads them back as integers and treats only 1
        // as true.
        values.put(CategoryTable.HIDE_ICON, category.hideIcon);
        values.put(CategoryTable.HIDE_LABEL, category.hideLabel);
        values.put(CategoryTable.ICON_SIZE, category.iconSize);
        values.put(CategoryTable.ICON_VERTICAL_POSITION, category.iconVerticalPosition);
        values.put(CategoryTable.LABEL_SIZE, category.labelSize);
        values.put(CategoryTable.LABEL_POSITION, category.labelPosition);
        values.put(CategoryTable.LABEL_FONT, category.labelFont);
        // badgeId is stored without checking that the badge exists; BadgeResolver falls back to
        // the first badge when it does not.
        values.put(CategoryTable.BADGE_ID, category.badgeId);
        values.put(CategoryTable.BADGE_POSITION, category.badgePosition);
        values.put(CategoryTable.HIDE_ON_ZERO, category.hideOnZero);
        values.put(CategoryTable.SHADOW, category.shadow);
        return values;
    }

    public static class CategoryTable {
        public static final String CATEGORY_ID = "category_id";
        public static final String CATEGORY_NAME = "category_name";
        public static final String POSITION = "position";
        public static final String THEME = "theme";
        public static final String HIDE_ICON = "hide_icon";
        public static final String HIDE_LABEL = "hide_label";
        public static final String ICON_SIZE = "icon_size";
        public static final String ICON_VERTICAL_POSITION = "icon_vertical_position";
        public static final String LABEL_SIZE = "label_size";
        public static final String LABEL_POSITION = "label_position";
        public static final String LABEL_FONT = "label_font";
        public static final String BADGE_ID = "badge_id";
        public static final String BADGE_POSITION = "badge_position";
        public static final String HIDE_ON_ZERO = "hide_on_zero";
        public static final String SHADOW = "shadow";
    }
}
