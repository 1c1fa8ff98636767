/*
 * Implements IntentFactory by building explicit intents for the app's activities, passing ids, a
 * widget or flags as extras, and wrapping some in PendingIntents. The two widget-configure pending
 * intents build the same back stack with widgetId as request code; the launch and reset-listener
 * pending intents start new tasks.
 */
package co.uk.dorvirex.notifyer.launcher;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import co.uk.dorvirex.notifyer.MainActivity;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.ui.activities.BadgeActivity;
import co.uk.dorvirex.notifyer.ui.activities.HelpActivity;
import co.uk.dorvirex.notifyer.ui.activities.IntroActivity;
import co.uk.dorvirex.notifyer.ui.activities.ResetListenerActivity;
import co.uk.dorvirex.notifyer.ui.activities.SelectThemeIconActivity;
import co.uk.dorvirex.notifyer.ui.activities.SettingsActivity;
import co.uk.dorvirex.notifyer.ui.activities.WidgetConfigureActivity;

public class DefaultIntentFactory implements IntentFactory {
    private Context context;

    public DefaultIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent mainIntent() {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public Intent themeIntent( ComponentName componentName) {
        Intent intent = new Intent(context, SelectThemeIconActivity.class);
        // The component is sent as its flattened string form, and a null componentName throws
        // here.
        intent.putExtra("themecomponentname", componentName.flattenToString());
        return intent;
    }

    @Override
    public Intent settingsIntent(Category category) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // Only the id is passed, so a null category throws NullPointerException.
        intent.putExtra("category_id", category.id);
        return intent;
    }

    @Override
    public Intent widgetConfigureIntent(Widget widget) {
        Intent intent = new Intent(context, WidgetConfigureActivity.class);
        intent.putExtra("widget_parcelled", widget);
        return intent;
    }

    @Override
    public Intent introIntent(boolean revisit) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("revisit", revisit);
        return intent;
    }

    @Override
    public PendingIntent widgetConfigurePendingIntent(Widget widget) {
        Intent intent = widgetConfigureIntent(widget);
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        // addParentStack places the parent activities declared for WidgetConfigureActivity beneath
        // the configure intent, so Back walks through those parents.
        builder.addParentStack(WidgetConfigureActivity.class);
        builder.addNextIntent(intent);
        // Using widgetId as request code keeps pending intents for different widgets distinct, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one for the same widget, so the
        // latest widget state is delivered.
        return builder.getPendingIntent(widget.widgetId, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public Intent pickImageIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public Intent badgeIntent(Category category) {
        Intent intent = new Intent(context, BadgeActivity.class);
        intent.putExtra("category_id", category.id);
        return intent;
    }

    @Override
    public PendingIntent widgetConfigureStackIntent(Widget widget) {
        // Same stack, request code and flags as widgetConfigurePendingIntent, so for one widget
        // both return matching PendingIntents.
        Intent intent = widgetConfigureIntent(widget);
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addParentStack(WidgetConfigureActivity.class);
        builder.addNextIntent(intent);
        return builder.getPendingIntent(widget.widgetId, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public Intent notificationSettingsIntent() {
        final Intent intent = new Intent();
        intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // NEW_TASK lets this be started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public PendingIntent launchPendingIntent(Widget widget) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(widget.componentName);
        // NEW_TASK with RESET_TASK_IF_NEEDED brings an existing task of the target app to the
        // front, as a launcher tap would.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 and no flags: intents for different components give distinct
        // PendingIntents, while repeated calls for one component return the same one.
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    @Override
    public Intent resetListenerIntent() {
        return  new Intent(context, ResetListenerActivity.class);
    }

    @Override
    public Intent helpIntent() {
        return new Intent(context, HelpActivity.class);
    }

    @Override
    public PendingIntent resetListenerPendingIntent() {
        Intent intent = resetListenerIntent();
        // NEW_TASK allows firing outside an activity; request code 0 and no flags mean repeated
        // calls return the same PendingIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }
}
