/*
 * Handles badge-count broadcasts. It reads a count and a class name from the intent, then stores
 * that count on every widget tied to that class and redraws each one.
 */
package co.uk.dorvirex.notifyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.api.WidgetManager;

import java.util.List;

public class BadgeCountReceiver extends BroadcastReceiver {

    WidgetRepository repository;

    WidgetManager widgetUpdater;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener creates this receiver with new, so the repository and widget manager exist
        // only after this call; it runs again on every broadcast.
        Injection.getAppComponent(context).inject(this);

        // A missing extra counts as 0, so every matching widget is reset to zero.
        int badgeCount = intent.getIntExtra("badge_count", 0);
        String className = intent.getStringExtra("badge_count_class_name");
        List<Widget> widgets = repository.getWidgetsByActivity(className);

        for (Widget widget : widgets) {
            widget.notificationCount = badgeCount;
            repository.updateWidget(widget);
            widgetUpdater.loadWidget(widget);
        }
    }
}
