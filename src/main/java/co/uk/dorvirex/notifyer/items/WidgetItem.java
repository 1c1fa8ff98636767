/*
 * Wraps a Widget for display, resolving the title and the icon once in the constructor, so the
 * getters only return stored values.
 */
package co.uk.dorvirex.notifyer.items;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import co.uk.dorvirex.notifyer.model.Widget;

/**
 * A row of the widgets list: the widget's unique label and its app's activity icon. The id is the
 * widget id.
 */
public class WidgetItem {

    private final Widget widget;
    private final CharSequence title;
    private final Drawable icon;

    /**
     * An app that is gone shows the system's default activity icon.
     */
    public WidgetItem(Context context, Widget widget) {
        this.widget = widget;
        // The label is stored as it is; a null label gives a null title.
        this.title = widget.label;
        // The PackageManager is consulted only here, so getIcon never performs a lookup.
        PackageManager packageManager = context.getPackageManager();
        Drawable activityIcon;
        try {
            // Looked up by the widget's componentName, so the icon is that activity's icon rather
            // than the whole app's.
            activityIcon = packageManager.getActivityIcon(widget.componentName);
        } catch (PackageManager.NameNotFoundException e) {
            activityIcon = packageManager.getDefaultActivityIcon();
        }
        this.icon = activityIcon;
    }

    public Widget getWidget() {
        return widget;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getId() {
        return widget.widgetId;
    }
}
