/*
 * Reads and writes widget rows through the app's content resolver at the widget content URI,
 * without opening SQLite itself. Each query method builds a cursor with ? selection arguments and
 * maps each row to a Widget through cursorToWidget. It closes the cursor in a finally block, even
 * when mapping throws. Writes go the other way through toContentValues and are keyed on widget_id.
 * The two mapping methods must cover the same columns, because an update writes back every field
 * the widget holds.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import co.uk.dorvirex.notifyer.model.Widget;

import java.util.ArrayList;
import java.util.List;

public class WidgetRepository {
    private final Context context;
    private final ContentResolver resolver;

    public WidgetRepository(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    private List<Widget> cursorToList(Cursor cursor) {
        List<Widget> widgetList = new ArrayList<>();
        // Starts from the cursor's current position, which is before the first row for a fresh
        // cursor. An empty cursor gives an empty list.
        while (cursor.moveToNext()) {
            widgetList.add(cursorToWidget(cursor));
        }
        return widgetList;
    }

    /**
     * Some column names do not match field names. For example, gmail_prefs_string fills
     * filtersSerialized. Keep this in step with toContentValues.
     */
    private Widget cursorToWidget(Cursor cursor) {
        Widget widget = new Widget();
        widget.widgetId = cursor.getInt(cursor.getColumnIndex("widget_id"));
        widget.componentName = new ComponentName(cursor.getString(cursor.getColumnIndex("package_name")),
                cursor.getString(cursor.getColumnIndex("activity_name")));
        widget.notificationCount = cursor.getInt(cursor.getColumnIndex("notification_count"));
        widget.fileName = cursor.getString(cursor.getColumnIndex("filename"));
        widget.appLabel = cursor.getString(cursor.getColumnIndex("app_label"));
        widget.label = cursor.getString(cursor.getColumnIndex("list_name"));
        widget.categoryId = cursor.getInt(cursor.getColumnIndex("category"));
        widget.iconSource = cursor.getString(cursor.getColumnIndex("show_thumbnail"));
        widget.iconInfo = cursor.getString(cursor.getColumnIndex("icon_info"));
        // valueOf throws IllegalArgumentException when the stored text is not the name of a Source
        // constant. The upgrade steps turn older values into NotificationService and then
        // NotificationReceiver names.
        widget.source = Widget.Source.valueOf(cursor.getString(cursor.getColumnIndex("count_behaviour")));
        // Only exactly 1 reads as true. Any other integer, such as 0 or 2, reads as false.
        widget.showThumbnail = cursor.getInt(cursor.getColumnIndex("real_show_thumbnail")) == 1;
        widget.goToNotification = cursor.getInt(cursor.getColumnIndex("goto_notification")) == 1;
        widget.combineNotifications = cursor.getInt(cursor.getColumnIndex("combines_notifications")) == 1;
        widget.filtersSerialized = cursor.getString(cursor.getColumnIndex("gmail_prefs_string"));
        return widget;
    }

    private ContentValues toContentValues(Widget widget) {
        ContentValues values = new ContentValues();
        // widget_id is always included, so an update writes the same id back and an insert sends
        // the widget's current widgetId as the key.
        values.put("widget_id", widget.widgetId);
        values.put("app_label", widget.appLabel);
        // componentName must be set. Its class and package go to separate columns, and
        // cursorToWidget joins them again.
        values.put("activity_name", widget.componentName.getClassName());
        values.put("package_name", widget.componentName.getPackageName());
        values.put("filename", widget.fileName);
        values.put("notification_count", widget.notificationCount);
        values.put("list_name", widget.label);
        values.put("category", widget.categoryId);
        values.put("show_thumbnail", widget.iconSource);
        values.put("icon_info", widget.iconInfo);
        values.put("count_behaviour", widget.source.name());
        values.put("real_show_thumbnail", widget.showThumbnail ? 1 : 0);
        values.put("goto_notification", widget.goToNotification ? 1 : 0);
        values.put("combines_notifications", widget.combineNotifications ? 1 : 0);
        values.put("gmail_prefs_string", widget.filtersSerialized);

        return values;
    }

    public Widget getWidget(int widgetId) {
        final Cursor cursor = this.resolver.query(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                null,
                "widget_id = ?",
                new String[]{Integer.toString(widgetId)},
                null);

        Widget widget = null;
        try {
            // Only the first match is mapped, and with no match the method returns null.
            if (cursor.moveToFirst()) {
                widget = this.cursorToWidget(cursor);
            }
        } finally {
            cursor.close();
        }

        return widget;
    }

    public List<Widget> getAllWidgets() {
        final Cursor cursor = this.resolver.query(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                null, null, null, null);
        try {
            return this.cursorToList(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<Widget> getWidgetsByBehaviour(Widget.Source source) {
        final Cursor cursor = this.resolver.query(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                null, "count_behaviour = ?", new String[]{source.name()}, null);
        try {
            return this.cursorToList(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<Widget> getWidgetsByActivity(String activityName) {
        final Cursor cursor = this.resolver.query(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                null, "activity_name = ?", new String[]{activityName}, null);
        try {
            return this.cursorToList(cursor);

        } finally {
            cursor.close();
        }
    }

    public void insertWidget(Widget widget) {
        Uri result = this.resolver.insert(
                DataProvider.Contract.WidgetUris.CONTENT_URI, toContentValues(widget));
        // parseId reads the numeric last path segment of the returned URI. The long is narrowed to
        // int and replaces the caller's widgetId.
        widget.widgetId = (int) ContentUris.parseId(result);
    }

    public int countWidgets() {
        final Cursor cursor = this.resolver.query(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                new String[]{"count(*) AS count"}, null, null, null);
        int result = 0;
        try {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        } finally {
            cursor.close();
        }
        return result;
    }

    public List<Widget> getWidgetsByCategory(int categoryId) {
        Cursor cursor = this.resolver.query(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                null, "category = ?", new String[]{Integer.toString(categoryId)}, null);
        try {
            return this.cursorToList(cursor);
        } finally {
            cursor.close();
        }
    }

    public List<Widget> getWidgetsByPackage(String packageName) {
        Cursor cursor = this.resolver.query(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                null, "package_name =  ?", new String[]{packageName}, null);
        try {
            return this.cursorToList(cursor);
        } finally {
            cursor.close();
        }
    }

    public void updateWidget(Widget widget) {
        this.resolver.update(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                toContentValues(widget),
                "widget_id = ?",
                new String[]{Integer.toString(widget.widgetId)}
        );
    }

    public void deleteWidget(Widget widget) {
        // Only widgetId is used, and the other fields of the passed widget play no part.
        this.resolver.delete(
                DataProvider.Contract.WidgetUris.CONTENT_URI,
                "widget_id = ?",
                new String[]{Integer.toString(widget.widgetId)});
    }
}
