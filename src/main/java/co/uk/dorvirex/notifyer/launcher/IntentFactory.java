/*
 * Abstracts creation of the app's navigation intents and PendingIntents, so callers depend on this
 * interface rather than on DefaultIntentFactory's activity classes.
 */
package co.uk.dorvirex.notifyer.launcher;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;

import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;

public interface IntentFactory {
    Intent settingsIntent(Category category);
    Intent badgeIntent(Category category);
    Intent introIntent(boolean reVisit);
    Intent themeIntent(ComponentName componentName);
    Intent widgetConfigureIntent(Widget widget);
    /**
     * In DefaultIntentFactory this and widgetConfigureStackIntent build identical PendingIntents.
     */
    PendingIntent widgetConfigurePendingIntent(Widget widget);
    PendingIntent widgetConfigureStackIntent(Widget widget);
    Intent pickImageIntent();
    PendingIntent launchPendingIntent(Widget widget);
    Intent notificationSettingsIntent();
    Intent mainIntent();
    PendingIntent resetListenerPendingIntent();
    Intent resetListenerIntent();
    Intent helpIntent();
}
