package co.uk.dorvirex.notifyer.count;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.data.SettingsDao;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Reminds the user, with a notification, to add a first widget. The reminder is wanted while the
 * config flag adding_first_widget is set: the intro sets it while no widget exists and clears it
 * once one does.
 */
public class ReminderNotifier {

    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 1;

    private final Context context;
    private final SettingsDao settingsDao;
    private final IntentFactory intentFactory;

    /**
     * The Permissions are what the graph hands in; the reminder needs none.
     */
    public ReminderNotifier(Context context, SettingsDao settingsDao, Permissions permissionChecker, IntentFactory intentFactory) {
        this.context = context;
        this.settingsDao = settingsDao;
        this.intentFactory = intentFactory;
    }

    /**
     * Shows the reminder again, e.g. after a restart, while the first widget is still awaited.
     */
    public void start() {
        if (settingsDao.isAddingFirstWidget()) {
            showNotification();
        }
    }

    public void enableReminder() {
        settingsDao.setAddingFirstWidget(true);
        showNotification();
    }

    public void cancelNotification() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        settingsDao.setAddingFirstWidget(false);
    }

    private void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = intentFactory.mainIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
