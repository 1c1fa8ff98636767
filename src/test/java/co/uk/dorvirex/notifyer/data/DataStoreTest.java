/*
 * Robolectric tests of the app's SQLite store through CategoryDao, BadgeDao, WidgetRepository and
 * SettingsDao, plus Filter's string form. A fresh store is checked for its default rows and for
 * round trips through each table. The upgrade tests write an old schema by hand into the database
 * file "data" and close it before any DAO opens the store, so that first open runs the upgrade
 * from version 9 or 3. The old preferences files must also be committed before that open for their
 * values to move into the new rows.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import co.uk.dorvirex.notifyer.model.Badge;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Filter;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.tools.SampleWidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data store behind DataProvider, as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHoldsDefaultsAndRoundTripsEveryTable() {
        // Constructing the DAO opens or creates the store, which seeds one default category and
        // three badges.
        CategoryDao categories = new CategoryDao(context);
        Category first = categories.findFirst();
        assertEquals("Default", first.name);
        assertEquals(20, first.iconSize);
        assertEquals(12, first.labelSize);
        assertEquals(6, first.labelPosition);
        assertEquals("condensed", first.labelFont);
        assertEquals(1, first.badgeId);
        assertEquals(10, first.badgePosition);
        assertEquals("", first.theme);
        assertEquals(1, categories.count());

        BadgeDao badges = new BadgeDao(context);
        List<Badge> all = badges.findAll();
        assertEquals(3, all.size());
        // 0xE1F44233 is 3790881331 read as unsigned, the form the version 9 test inserts; as a
        // Java int it is negative.
        assertEquals(0xE1F44233, all.get(0).colorBackground);
        assertEquals(20, all.get(2).type);

        Category work = new Category();
        work.name = "Work";
        work.theme = "";
        work.labelFont = "serif";
        work.hideOnZero = true;
        // insert stores the row and sets work.id, which the lookups below rely on.
        categories.insert(work);
        assertEquals(2, categories.count());
        assertTrue(categories.findById(work.id).hideOnZero);

        WidgetRepository widgets = new WidgetRepository(context);
        Widget widget = SampleWidget.of(context, 42, "com.example.mail", "Mail", Widget.Source.NotificationService);
        widget.categoryId = work.id;
        // One filter: an account name with its list of label ids.
        widget.setFilters(new Filter[]{new Filter("me@example.com", new String[]{"^i"})});
        widgets.insertWidget(widget);
        Widget stored = widgets.getWidget(42);
        assertEquals("Mail", stored.label);
        assertEquals(Widget.Source.NotificationService, stored.source);
        // Filters survive storage as text and come back parsed.
        assertEquals("me@example.com", stored.getFilters()[0].getName());
        assertEquals(1, widgets.getWidgetsByCategory(work.id).size());

        // copyOf takes the first badge's values, and insert gives the copy its own id, so findById
        // returns the renamed copy rather than badge 1.
        Badge badge = Badge.copyOf(all.get(0));
        badge.name = "Mine";
        badges.insert(badge);
        assertEquals("Mine", badges.findById(badge.id).name);
    }

    @Test
    public void version9DatabaseUpgradesWithItsPreferencesMovedIn() {
        // Creates the store's file with the version 9 schema before any DAO has opened it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("data"), null);
        old.execSQL("create table widget_data (widget_id integer primary key, activity_name text, package_name text, filename text, app_label text, notification_count integer DEFAULT -1, alternate_app text, list_name text, category integer, show_thumbnail text, icon_info text, count_behaviour text)");
        old.execSQL("create table widget_categories_table (category_id integer PRIMARY KEY AUTOINCREMENT, category_name text DEFAULT 'Default', category_type text)");
        old.execSQL("create table badge (id integer PRIMARY KEY AUTOINCREMENT, name text, size integer, color_background integer, color_stroke integer, color_text integer, corner_radius integer, stroke_size integer,type integer DEFAULT 0)");
        // Colours are written unsigned: 3790881331 is 0xE1F44233 and 4294967295 is 0xFFFFFFFF.
        old.execSQL("INSERT INTO badge VALUES(1, 'Badge 1', 20, 3790881331, 4294967295, 4294967295, 8, 1, 10)");
        old.execSQL("INSERT INTO widget_categories_table (category_id, category_name) VALUES (1, 'Default')");
        // Widget 7 in category 1 has count 3 and count behaviour 'Accessibility'. Its thumbnail
        // column is empty; the "yes" lives in "preferences_7" below.
        old.execSQL("INSERT INTO widget_data VALUES (7, 'com.example.mail.Main', 'com.example.mail', 'icon_7', 'Mail', 3, null, 'Mail', 1, '', '', 'Accessibility')");
        // setVersion writes the user version that the store compares against its own on open.
        old.setVersion(9);
        old.close();
        // Per-widget preferences are named by widget id and per-category ones by category id; the
        // upgrade reads both into the new columns.
        context.getSharedPreferences("preferences_7", Context.MODE_PRIVATE).edit()
                .putString("show_thumbnail", "yes").putBoolean("combine_notifications", true).commit();
        context.getSharedPreferences("preferences1", Context.MODE_PRIVATE).edit()
                .putString("settings_category_name", "Home").putInt("settings_icon_size", 30)
                .putBoolean("hide_on_zero", true).commit();

        Widget widget = new WidgetRepository(context).getWidget(7);
        // After the upgrade, 'Accessibility' maps to NotificationReceiver, the stored count resets
        // to -1, and "yes" and the combine flag come across as booleans, while goToNotification is
        // false.
        assertEquals(Widget.Source.NotificationReceiver, widget.source);
        assertEquals(-1, widget.notificationCount);
        assertTrue(widget.showThumbnail);
        assertTrue(widget.combineNotifications);
        assertFalse(widget.goToNotification);
        Category category = new CategoryDao(context).findById(1);
        assertEquals("Home", category.name);
        assertEquals(30, category.iconSize);
        assertTrue(category.hideOnZero);
        // Fields with no old preference take the new defaults, such as the "condensed" label font.
        assertEquals("condensed", category.labelFont);
        // Because the store already has widgets, the upgraded store is not treated as adding a
        // first widget.
        assertFalse(new SettingsDao(context).isAddingFirstWidget());
    }

    @Test
    public void version3DatabaseUpgradesWithItsWidgetsInTheDefaultCategory() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("data"), null);
        // The version 3 schema has no category column and no category or badge tables.
        old.execSQL("create table widget_data (widget_id integer primary key, activity_name text, package_name text, filename text, app_label text, notification_count integer DEFAULT -1, alternate_app text, list_name text)");
        old.execSQL("INSERT INTO widget_data VALUES (7, 'com.example.mail.Main', 'com.example.mail', 'icon_7', 'Mail', 3, null, 'Mail')");
        old.setVersion(3);
        old.close();

        Widget widget = new WidgetRepository(context).getWidget(7);
        // The upgrade creates the category and badge tables with their defaults and files the old
        // widget under the single default category.
        assertEquals(Widget.Source.NotificationReceiver, widget.source);
        CategoryDao categories = new CategoryDao(context);
        assertEquals(widget.categoryId, categories.findFirst().id);
        assertEquals("Default", categories.findById(widget.categoryId).name);
        assertEquals(1, categories.count());
        assertEquals(3, new BadgeDao(context).findAll().size());
    }

    @Test
    public void filtersSerializeAndParseBack() {
        Filter[] filters = {new Filter("a@x", new String[]{"^i", "Work"}), new Filter("b@x", new String[0])};
        // A round trip must give back names and label ids in order. An empty label list stays
        // empty, and "" parses to no filters.
        Filter[] parsed = Filter.parse(Filter.serialize(filters));
        assertEquals("a@x", parsed[0].getName());
        assertArrayEquals(new String[]{"^i", "Work"}, parsed[0].getLabelIds());
        assertEquals(0, parsed[1].getLabelIds().length);
        assertEquals(0, Filter.parse("").length);
    }
}
