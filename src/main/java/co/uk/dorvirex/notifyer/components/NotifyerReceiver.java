/*
 * Handles broadcasts: each onReceive first fills calendarWidgetUpdater from the app component,
 * then reloads widgets only for the load-calendar-widget action.
 */
package co.uk.dorvirex.notifyer.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.api.WidgetManager;

public class NotifyerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Injection.getAppComponent(context).inject(this);
        String action = intent.getAction();
        // A switch on a String throws NullPointerException if the intent carries no action.
        switch(action) {
            case "co.uk.dorvirex.notifyer.loadcalendarwidget":
                calendarWidgetUpdater.loadWidgets();
                break;
        }
    }
    WidgetManager calendarWidgetUpdater;
}
