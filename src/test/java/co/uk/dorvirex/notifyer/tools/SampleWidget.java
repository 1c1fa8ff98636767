/*
 * Fills a Widget from an id, package and label. The component is the package plus ".Main", and the
 * icon file is "icon_" plus the id, so id 7 gives "icon_7". Each call opens the store through a
 * fresh CategoryDao to read the first category's id.
 */
package co.uk.dorvirex.notifyer.tools;

import android.content.ComponentName;
import android.content.Context;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.model.Widget;

/**
 * Test data: a widget for the app's "Main" activity in the first category, with the columns
 * ActivityItemBuilder fills (no native count yet). Not stored.
 */
public final class SampleWidget {

    public static Widget of(Context context, int id, String packageName, String label, Widget.Source source) {
        Widget widget = new Widget();
        widget.widgetId = id;
        widget.categoryId = new CategoryDao(context).findFirst().id;
        widget.componentName = new ComponentName(packageName, packageName + ".Main");
        widget.fileName = "icon_" + id;
        widget.appLabel = label;
        widget.label = label;
        widget.notificationCount = -1;
        widget.iconSource = "";
        widget.iconInfo = "";
        widget.source = source;
        return widget;
    }
}
