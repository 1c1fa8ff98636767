/*
 * Stores widget and category settings in a local SQLite file named "data" at schema version 12,
 * through a private SQLiteOpenHelper that builds the tables on first open and migrates older files
 * one step after another. The constructor opens the database at once, so onCreate or onUpgrade has
 * finished before any public method can be called. The public update, delete, insert and query
 * methods pass straight to that open handle, with table names supplied by the caller. The two
 * private query helpers take the handle as a parameter because the upgrade code reads rows before
 * the database field is assigned.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import co.uk.dorvirex.notifyer.launcher.ConfigFactory;
import co.uk.dorvirex.notifyer.model.Widget;

public class WidgetDatabase {
    private final Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Names every widget_data column. The migration reads values through getColumnIndex, so this
     * order need not match the table order. Each name must already exist in the table when
     * queryWidgets runs, or SQLite rejects the query, which is why the upgrade adds its columns
     * before it reads rows.
     */
    private String[] widgetColumns = {"widget_id", "activity_name", "package_name", "filename", "app_label", "notification_count", "list_name", "category", "alternate_app", "show_thumbnail", "icon_info","count_behaviour", "real_show_thumbnail", "goto_notification", "combines_notifications", "gmail_prefs_string"};
    private String[] categoryColumns = {"category_id", "category_name", "category_type", "position", "theme", "hide_icon", "hide_label", "icon_size", "icon_vertical_position", "label_size", "label_position", "label_font", "badge_id", "badge_position", "hide_on_zero", "shadow"};

    public WidgetDatabase(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
        // getWritableDatabase creates or upgrades the file inside this call, so onCreate or
        // onUpgrade runs while this field is still null.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Takes the handle as an argument because onUpgrade calls it while the database field is
     * unassigned. It reads every row, with no filter and no order.
     */
    private Cursor queryWidgets(SQLiteDatabase theDatabase) {
        return theDatabase.query("widget_data", widgetColumns, null, null, null, null, null);
    }

    private Cursor queryCategories(SQLiteDatabase theDatabase) {
        return theDatabase.query("widget_categories_table", categoryColumns, null, null, null, null, null);
    }

    /**
     * Returns the number of rows changed. The where string and its ? arguments go to SQLite as
     * given.
     */
    public int update(String tableName, ContentValues values, String where, String[] whereArgs) {
        return database.update(tableName, values, where, whereArgs);
    }

    public int delete(String tableName, String where, String[] whereArgs) {
        return database.delete(tableName, where, whereArgs);
    }

    /**
     * Returns the new row id, or -1 when SQLite cannot insert the row.
     */
    public long insert(String tableName, ContentValues contentValues) {
        return database.insert(tableName, null, contentValues);
    }

    /**
     * Grouping and having are always null here. A null projection returns all columns.
     */
    public Cursor query(String tableName, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Inner rather than static, so the upgrade code can call the enclosing queryWidgets and
     * queryCategories.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        private Context context;

        DatabaseHelper(Context context) {
            // The 12 here drives onUpgrade: a file stamped with a lower number reaches it as
            // oldVersion, while a new file goes to onCreate only.
            super(context, "data", null, 12);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // A fresh install gets the full version 12 layout at once, so none of the onUpgrade
            // steps run for it. notification_count starts at -1 and real_show_thumbnail starts at
            // 1.
            database.execSQL("create table widget_data (widget_id integer primary key, activity_name text, package_name text, filename text, app_label text, notification_count integer DEFAULT -1, alternate_app text, list_name text, category integer, show_thumbnail text, icon_info text, count_behaviour text, real_show_thumbnail integer DEFAULT 1, goto_notification integer DEFAULT 0, combines_notifications integer DEFAULT 0, gmail_prefs_string text);");
            database.execSQL("create table widget_categories_table (category_id integer PRIMARY KEY AUTOINCREMENT, category_name text DEFAULT 'Default', category_type text, position text DEFAULT 'center', theme text DEFAULT '', hide_icon integer DEFAULT 0, hide_label integer DEFAULT 0, icon_size integer DEFAULT 20, icon_vertical_position integer DEFAULT 0, label_size integer DEFAULT 12, label_position integer DEFAULT 6, label_font text DEFAULT 'condensed', badge_id integer DEFAULT 1, badge_position integer DEFAULT 10, hide_on_zero integer DEFAULT 0, shadow integer DEFAULT 0);");
            ConfigFactory configFactory = new ConfigFactory(context);
            CategoryDao categoryDao = new CategoryDao(context);
            // The first category row comes from the config that ConfigFactory makes for the name
            // Default, turned into columns by CategoryDao.
            ContentValues contentValues = categoryDao.toContentValues(configFactory.createConfig("Default"));
            database.insert("widget_categories_table", null, contentValues);
            database.execSQL("create table badge (id integer PRIMARY KEY AUTOINCREMENT, name text, size integer, color_background integer, color_stroke integer, color_text integer, corner_radius integer, stroke_size integer,type integer DEFAULT 0);");
            // Badges get the fixed ids 1 to 3. The category badge_id column defaults to 1, which
            // is the first of these rows.
            database.execSQL("INSERT INTO badge VALUES(1, 'Badge 1', 20, 3790881331, 4294967295, 4294967295, 8, 1, 10);");
            database.execSQL("INSERT INTO badge VALUES(2, 'Badge 2', 20, 3790881331, 4294967295, 4294967295, 8, 0, 10);");
            database.execSQL("INSERT INTO badge VALUES(3, 'Badge 3', 20, 0, 0, 4294967295, 0, 0, 20);");
            database.execSQL("create table config (id integer PRIMARY KEY, adding_first_widget integer DEFAULT 0);");
            // The config table holds a single row with id 1, and adding_first_widget takes its
            // default of 0.
            database.execSQL("INSERT INTO config (id) VALUES (1);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // The steps to version 4 match exact old/new pairs. From version 5 on, a step runs for
            // every newer target, so a multi-version jump runs each later block in order.
            if (oldVersion == 3 && newVersion == 4) {
                database.execSQL("create table widget_categories_table (category_id integer PRIMARY KEY AUTOINCREMENT, category_name text DEFAULT 'Default', category_type text, position text DEFAULT 'center', theme text DEFAULT '', hide_icon integer DEFAULT 0, hide_label integer DEFAULT 0, icon_size integer DEFAULT 20, icon_vertical_position integer DEFAULT 0, label_size integer DEFAULT 12, label_position integer DEFAULT 6, label_font text DEFAULT 'condensed', badge_id integer DEFAULT 1, badge_position integer DEFAULT 10, hide_on_zero integer DEFAULT 0, shadow integer DEFAULT 0);");
                database.execSQL("ALTER TABLE widget_data ADD category integer NOT NULL DEFAULT 0");
            } else if (oldVersion == 2 && newVersion == 4) {
                database.execSQL("create table widget_categories_table (category_id integer PRIMARY KEY AUTOINCREMENT, category_name text DEFAULT 'Default', category_type text, position text DEFAULT 'center', theme text DEFAULT '', hide_icon integer DEFAULT 0, hide_label integer DEFAULT 0, icon_size integer DEFAULT 20, icon_vertical_position integer DEFAULT 0, label_size integer DEFAULT 12, label_position integer DEFAULT 6, label_font text DEFAULT 'condensed', badge_id integer DEFAULT 1, badge_position integer DEFAULT 10, hide_on_zero integer DEFAULT 0, shadow integer DEFAULT 0);");
                database.execSQL("ALTER TABLE widget_data ADD list_name text NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE widget_data ADD category integer NOT NULL DEFAULT 0");
            }

            // A file at version 4 already has categories and list_name, so show_thumbnail is the
            // only column it lacks for the version 5 layout.
            if (oldVersion == 4 && newVersion >= 5) {
                database.execSQL("ALTER TABLE widget_data ADD show_thumbnail text NOT NULL DEFAULT ''");
            }

            // Files at 2 or 3 that move past version 5 skip the exact-pair blocks above. Each
            // block here therefore repeats the version 4 changes and then adds show_thumbnail.
            if (oldVersion == 3 && newVersion >= 5) {
                database.execSQL("create table widget_categories_table (category_id integer PRIMARY KEY AUTOINCREMENT, category_name text DEFAULT 'Default', category_type text, position text DEFAULT 'center', theme text DEFAULT '', hide_icon integer DEFAULT 0, hide_label integer DEFAULT 0, icon_size integer DEFAULT 20, icon_vertical_position integer DEFAULT 0, label_size integer DEFAULT 12, label_position integer DEFAULT 6, label_font text DEFAULT 'condensed', badge_id integer DEFAULT 1, badge_position integer DEFAULT 10, hide_on_zero integer DEFAULT 0, shadow integer DEFAULT 0);");
                database.execSQL("ALTER TABLE widget_data ADD category integer NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE widget_data ADD show_thumbnail text NOT NULL DEFAULT ''");
            } else if (oldVersion == 2 && newVersion >= 5) {
                database.execSQL("create table widget_categories_table (category_id integer PRIMARY KEY AUTOINCREMENT, category_name text DEFAULT 'Default', category_type text, position text DEFAULT 'center', theme text DEFAULT '', hide_icon integer DEFAULT 0, hide_label integer DEFAULT 0, icon_size integer DEFAULT 20, icon_vertical_position integer DEFAULT 0, label_size integer DEFAULT 12, label_position integer DEFAULT 6, label_font text DEFAULT 'condensed', badge_id integer DEFAULT 1, badge_position integer DEFAULT 10, hide_on_zero integer DEFAULT 0, shadow integer DEFAULT 0);");
                database.execSQL("ALTER TABLE widget_data ADD list_name text NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE widget_data ADD category integer NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE widget_data ADD show_thumbnail text NOT NULL DEFAULT ''");

            }

            // Example: a file at 5 upgraded to 12 takes this block and every later oldVersion
            // check in order. Rows get Accessibility here, and the version 10 step below rewrites
            // it.
            if (oldVersion < 6) {
                database.execSQL("ALTER TABLE widget_data ADD count_behaviour text NOT NULL DEFAULT Accessibility");
            }

            if (oldVersion < 7) {
                database.execSQL("ALTER TABLE widget_data ADD icon_info text NOT NULL DEFAULT ''");
            }

            if (oldVersion < 8) {
                // The type column defaults to 0, but the three fixed rows supply their own type
                // values.
                database.execSQL("create table badge (id integer PRIMARY KEY AUTOINCREMENT, name text, size integer, color_background integer, color_stroke integer, color_text integer, corner_radius integer, stroke_size integer,type integer DEFAULT 0);");
                database.execSQL("INSERT INTO badge VALUES(1, 'Badge 1', 20, 3790881331, 4294967295, 4294967295, 8, 1, 10);");
                database.execSQL("INSERT INTO badge VALUES(2, 'Badge 2', 20, 3790881331, 4294967295, 4294967295, 8, 0, 10);");
                database.execSQL("INSERT INTO badge VALUES(3, 'Badge 3', 20, 0, 0, 4294967295, 0, 0, 20);");
            }

            // Only a file at exactly version 8 takes this step. Files below 8 got the column in
            // the create statement above, with default 0 rather than 10.
            if (oldVersion == 8) {
                database.execSQL("ALTER TABLE badge ADD type integer DEFAULT 10;");
            }

            if (oldVersion < 10) {
                Log.d("Migrate", "Add show thumbnail column");
                // The columns are added first so the update in the loop below can write them.
                database.execSQL("ALTER TABLE widget_data ADD real_show_thumbnail integer DEFAULT 1");
                database.execSQL("ALTER TABLE widget_data ADD goto_notification integer DEFAULT 0");
                database.execSQL("ALTER TABLE widget_data ADD combines_notifications integer DEFAULT 0");
                database.execSQL("ALTER TABLE widget_data ADD gmail_prefs_string text");

                // Move per-widget settings from shared preferences into the new columns
                Log.d("Migrate", "Iterate through widgets");
                Cursor widgets = WidgetDatabase.this.queryWidgets(database);
                if (widgets != null && widgets.getCount() > 0) {
                    while (widgets.moveToNext()) {
                        // Each widget's old settings live in a preferences file named preferences_
                        // plus its id, for example preferences_7 for widget 7.
                        int id = widgets.getInt(widgets.getColumnIndex("widget_id"));
                        SharedPreferences widgetPrefs = context.getSharedPreferences("preferences_" + id, Context.MODE_PRIVATE);
                        // A non-empty stored show_thumbnail string counts as showing the
                        // thumbnail. A missing key reads as empty and gives 0.
                        boolean showThumbnail = !widgetPrefs.getString("show_thumbnail", "").equals("");
                        boolean gotoNotification = widgetPrefs.getBoolean("click_to_notification", false);
                        boolean combine = widgetPrefs.getBoolean("combine_notifications", false);

                        ContentValues data = new ContentValues();
                        data.put("real_show_thumbnail", showThumbnail ? 1 : 0);
                        data.put("goto_notification", gotoNotification ? 1 : 0);
                        data.put("combines_notifications", combine ? 1 : 0);
                        // Resets the count to -1, the same value the column defaults to in
                        // onCreate.
                        data.put("notification_count", -1);

                        String count_behaviour = widgets.getString(widgets.getColumnIndex("count_behaviour"));
                        // Both older sources map to NotificationService, and any other value stays
                        // as stored. The version 11 step then turns NotificationService into
                        // NotificationReceiver, so an Accessibility row ends at
                        // NotificationReceiver.
                        if (count_behaviour.equals("Accessibility") || count_behaviour.equals("AppNotifications"))
                            data.put("count_behaviour", Widget.Source.NotificationService.name());
                        database.update("widget_data", data, "widget_id=" + id, null);
                    }
                }

                widgets.close();

                // The category columns must exist before queryCategories. categoryColumns names
                // all of them. A file older than version 4 has them already: it got the whole
                // category table above.
                if (oldVersion >= 4) {
                    database.execSQL("ALTER TABLE widget_categories_table ADD position text DEFAULT 'center'");
                    database.execSQL("ALTER TABLE widget_categories_table ADD theme text DEFAULT ''");
                    database.execSQL("ALTER TABLE widget_categories_table ADD hide_icon integer DEFAULT 0");
                    database.execSQL("ALTER TABLE widget_categories_table ADD hide_label integer DEFAULT 0");
                    database.execSQL("ALTER TABLE widget_categories_table ADD icon_size integer DEFAULT 20");
                    database.execSQL("ALTER TABLE widget_categories_table ADD icon_vertical_position integer DEFAULT 0");
                    database.execSQL("ALTER TABLE widget_categories_table ADD label_size integer DEFAULT 12");
                    database.execSQL("ALTER TABLE widget_categories_table ADD label_position integer DEFAULT 6");
                    database.execSQL("ALTER TABLE widget_categories_table ADD label_font text DEFAULT 'condensed'");
                    database.execSQL("ALTER TABLE widget_categories_table ADD badge_id integer DEFAULT 1");
                    database.execSQL("ALTER TABLE widget_categories_table ADD badge_position integer DEFAULT 10");
                    database.execSQL("ALTER TABLE widget_categories_table ADD hide_on_zero integer DEFAULT 0");
                    database.execSQL("ALTER TABLE widget_categories_table ADD shadow integer DEFAULT 0");
                }

                // Move per-category settings from shared preferences into the new columns
                Log.d("Migrate", "Iterate through categories");
                Cursor categories = WidgetDatabase.this.queryCategories(database);
                if (categories != null && categories.getCount() > 0) {
                    while (categories.moveToNext()) {
                        int categoryId = categories.getInt(categories.getColumnIndex("category_id"));
                        // Category files have no underscore: category 3 reads preferences3, while
                        // widget 3 above read preferences_3.
                        SharedPreferences categoryPrefs = context.getSharedPreferences("preferences" + categoryId, Context.MODE_PRIVATE);
                        // A missing key yields Unknown, and only a stored empty name becomes
                        // Default.
                        String categoryName = categoryPrefs.getString("settings_category_name", "Unknown");
                        if (categoryName.equals("")) {
                            categoryName = "Default";
                        }

                        // Each missing key falls back to the matching column default, except
                        // position, which becomes top instead of center.
                        String position = categoryPrefs.getString("settings_position", "top");
                        String theme = categoryPrefs.getString("settings_theme_component_string", "");
                        boolean hideIcon = categoryPrefs.getBoolean("settings_icon_show", false);
                        boolean hideLabel = categoryPrefs.getBoolean("settings_label_show", false);
                        int iconSize = categoryPrefs.getInt("settings_icon_size", 20);
                        int iconPosition = categoryPrefs.getInt("settings_icon_position", 0);
                        int labelSize = categoryPrefs.getInt("settings_label_text_size", 12);
                        int labelPosition = categoryPrefs.getInt("settings_label_position", 6);
                        String labelFont = categoryPrefs.getString("settings_label_font", "condensed");
                        int badge = categoryPrefs.getInt("badge_id", 1);
                        int badgePosition = categoryPrefs.getInt("settings_notification_position", 10);
                        boolean hideOnZero = categoryPrefs.getBoolean("hide_on_zero", false);
                        boolean shadow = categoryPrefs.getBoolean("show_shadow", false);

                        ContentValues data = new ContentValues();

                        data.put("category_name", categoryName);
                        data.put("position", position);
                        data.put("theme", theme);
                        data.put("hide_icon", hideIcon);
                        data.put("hide_label", hideLabel);
                        data.put("icon_size", iconSize);
                        data.put("icon_vertical_position", iconPosition);
                        data.put("label_size", labelSize);
                        data.put("label_position", labelPosition);
                        data.put("label_font", labelFont);
                        data.put("badge_id", badge);
                        data.put("badge_position", badgePosition);
                        data.put("hide_on_zero", hideOnZero);
                        data.put("shadow", shadow);

                        // Only existing rows are updated. A file older than version 4 has an empty
                        // category table at this point, so this loop does nothing for it.
                        database.update("widget_categories_table", data, "category_id=" + categoryId, null);
                    }
                }
                categories.close();
            }

            // Runs after the version 10 step, so it also sees the values that step just wrote.
            if (oldVersion < 11) {
                Cursor widgets = WidgetDatabase.this.queryWidgets(database);
                if (widgets != null) {
                    while (widgets.moveToNext()) {
                        int id = widgets.getInt(widgets.getColumnIndex("widget_id"));
                        String count_behaviour = widgets.getString(widgets.getColumnIndex("count_behaviour"));
                        // Example: a row that held Accessibility before version 10 became
                        // NotificationService above and becomes NotificationReceiver here, with
                        // its count reset to -1 again.
                        if (count_behaviour.equals("NotificationService")) {
                            ContentValues data = new ContentValues();
                            data.put("count_behaviour", Widget.Source.NotificationReceiver.name());
                            data.put("notification_count", -1);
                            database.update("widget_data", data, "widget_id=" + id, null);
                        }
                    }
                }
                widgets.close();
            }

            // Runs after the category loop, so that loop never rewrites this row from stored
            // preferences.
            if (oldVersion < 4) {
                // Files older than version 4 had no categories: their widgets keep category 0,
                // which becomes the default category that onCreate makes for new installs.
                ContentValues contentValues = new CategoryDao(context).toContentValues(new ConfigFactory(context).createConfig("Default"));
                // Set explicitly because AUTOINCREMENT would start at 1, which would leave
                // category 0 without a row.
                contentValues.put("category_id", 0);
                database.insert("widget_categories_table", null, contentValues);
            }

            if (oldVersion < 12) {
                // Every file below 12 lacks the config table, so it gets the same single row that
                // onCreate inserts.
                database.execSQL("create table config (id integer PRIMARY KEY, adding_first_widget integer DEFAULT 0);");
                database.execSQL("INSERT INTO config (id) VALUES (1);");
            }
        }
    }
}
