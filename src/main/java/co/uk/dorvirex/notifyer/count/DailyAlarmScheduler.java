package co.uk.dorvirex.notifyer.count;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import co.uk.dorvirex.notifyer.api.CalendarIndex;
import co.uk.dorvirex.notifyer.components.NotifyerReceiver;

/**
 * Keeps the calendar icon index in shared preferences and schedules the daily broadcast that makes
 * NotifyerReceiver redraw the widgets, so calendar icons move on. One instance is shared by the
 * widget drawing and the in-app preview, on different threads.
 */
public class DailyAlarmScheduler implements CalendarIndex {

    static final String ACTION_LOAD_CALENDAR_WIDGET = "co.uk.dorvirex.notifyer.loadcalendarwidget";
    private static final String PREFERENCES = "calendar";
    private static final String INDEX = "index";
    private static final String DAY = "day";
    // Calendar packs number their drawables by day of the month.
    private static final int DAYS = 31;

    private final Context context;
    private final SharedPreferences preferences;
    private boolean scheduled;

    public DailyAlarmScheduler(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Starts at today's day of the month. Once a new day has begun since the index was last kept,
     * the next number is read (31 wraps back to 1), so every redraw of a day shows the same one.
     * The first read also schedules the daily alarm, since the index is only read once an icon
     * pack has a calendar entry for a widget.
     */
    @Override
    public synchronized int getIndex() {
        if (!scheduled) {
            schedule();
            scheduled = true;
        }
        int index = preferences.getInt(INDEX, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        return preferences.getInt(DAY, today()) == today() ? index : index % DAYS + 1;
    }

    /**
     * Keeps the number just drawn as today's, so the index advances at most once a day.
     */
    @Override
    public synchronized void increment() {
        preferences.edit().putInt(INDEX, getIndex()).putInt(DAY, today()).apply();
    }

    private static int today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Repeats daily from the next midnight. The PendingIntent is the same on every call, so
     * scheduling again replaces the earlier alarm instead of adding one.
     */
    private void schedule() {
        Intent intent = new Intent(context, NotifyerReceiver.class);
        intent.setAction(ACTION_LOAD_CALENDAR_WIDGET);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, midnight.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
