/*
 * Keeps the widget repository in step with the widget host. Deleted widget ids lose their stored
 * records, and any update, or a show_icon broadcast, reloads all widgets through WidgetManager.
 */
package co.uk.dorvirex.notifyer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.api.WidgetManager;

public class NotifyerWidgetProvider extends AppWidgetProvider {
    WidgetRepository repository;

    WidgetManager widgetUpdater;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Each callback injects for itself, because onReceive calls super first and super
        // dispatches here before onReceive's own injection runs.
        Injection.getAppComponent(context).inject(this);

        for (int i = 0; i < appWidgetIds.length; i++) {

            Widget widget = repository.getWidget(appWidgetIds[i]);
            // Ids with no stored widget are skipped, so deleting an unknown id changes nothing.
            if (widget != null) {
                repository.deleteWidget(widget);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Injection.getAppComponent(context).inject(this);
        // super.onReceive has already handled the standard widget actions. This branch reacts only
        // to show_icon with extras present, and then runs onUpdate for every id of this provider.
        if (intent.getAction() != null && intent.getAction().equals("show_icon") && intent.getExtras() != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisAppWidget = new ComponentName(context.getPackageName(), NotifyerWidgetProvider.class.getName());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Injection.getAppComponent(context).inject(this);

        // The ids passed in are ignored; every widget is reloaded.
        widgetUpdater.loadWidgets();
    }
}
