/*
 * Robolectric tests for IconPackLoader and the calendar redraw, run with native graphics so bitmap
 * pixels can be read back. Before each test the first category is pointed at the pack that
 * IconPackStandIn registers, so every lookup resolves against its appfilter, shader and drawables.
 * A redraw goes from a broadcast to NotifyerReceiver, which starts NotifyerNotificationListener.
 * Robolectric only records that start, so the tests build and run the service themselves, with
 * RxJava's IO scheduler swapped for the trampoline so the work finishes before the asserts. The
 * "calendar" shared preferences hold the day index that both the loader and DailyAlarmScheduler
 * read.
 */
package co.uk.dorvirex.notifyer.count;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import co.uk.dorvirex.notifyer.MainActivity;
import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.NotifyerWidgetProvider;
import co.uk.dorvirex.notifyer.components.NotifyerReceiver;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.IconBundle;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.tools.IconPackStandIn;
import co.uk.dorvirex.notifyer.tools.SampleWidget;
import co.uk.dorvirex.notifyer.ui.theme.ThemeDialogFragment;
import co.uk.dorvirex.notifyer_plus.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Icon packs and calendar icons, and the icon-pack rules of IconPackLoader, with the stand-in pack
 * (stubs/res).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconPackTest {

    /**
     * Components the tests look up in the pack. MAIL is matched by an appfilter item. CALENDAR is
     * matched by both a calendar entry and an item.
     */
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Main");
    private static final ComponentName CALENDAR = new ComponentName("com.example.calendar", "com.example.calendar.Main");

    /**
     * The category table lives in the app database, which starts with one default category that
     * findFirst returns.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final CategoryDao categories = new CategoryDao(context);

    /**
     * Storing the pack's component on the first category makes it the pack IconPackLoader reads
     * for every widget here, since all of them sit in that category.
     */
    @Before
    public void useTheStandInPack() {
        Category category = categories.findFirst();
        category.setComponentName(IconPackStandIn.install(context));
        categories.update(category);
    }

    /**
     * SampleWidget builds the component as package + ".Main" and uses the class name as the label.
     * Overwriting componentName keeps the exact class, which matters for MainActivity, whose class
     * does not end in ".Main".
     */
    private Widget widget(int id, ComponentName app) {
        Widget widget = SampleWidget.of(context, id, app.getPackageName(), app.getClassName(), Widget.Source.NotificationService);
        widget.componentName = app;
        return widget;
    }

    /** The index kept on a day before today, so the next redraw reads the one after it. */
    private void setCalendarIndexYesterday(int index) {
        // commit writes synchronously, so a loader call made straight after sees the new index and
        // day.
        context.getSharedPreferences("calendar", Context.MODE_PRIVATE).edit().putInt("index", index).putInt("day", 0).commit();
    }

    /**
     * One BitmapScaler is shared by ImageLoader and IconPackLoader, and the supplier lambda hands
     * the loader the same DailyAlarmScheduler on every call.
     */
    private IconPackLoader loader() {
        Resources resources = context.getResources();
        BitmapScaler scaler = new BitmapScaler(context, resources);
        DailyAlarmScheduler index = new DailyAlarmScheduler(context);
        return new IconPackLoader(context, resources, categories, new ImageLoader(context, resources, scaler), scaler, () -> index);
    }

    /**
     * The centre pixel identifies a drawable as long as it is one colour there; for a 24 by 24
     * bitmap it reads (12, 12).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void calendarBroadcastRedrawsTheWidgetsAndTheIndexAdvancesOnceADay() {
        AppWidgetManager appWidgets = AppWidgetManager.getInstance(context);
        // The shadow AppWidgetManager hands out an id with the real widget layout, so the redraw
        // has views to update and the test can read them back.
        int id = shadowOf(appWidgets).createWidget(NotifyerWidgetProvider.class, R.layout.widget_notifyer);
        new WidgetRepository(context).insertWidget(widget(id, CALENDAR));
        setCalendarIndexYesterday(31);
        // Clearing earlier starts means getNextStartedService below returns the start caused by
        // this broadcast.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The trampoline runs IO work on the calling thread, so the redraw and index update are
        // done when startCommand returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // A new day reads 31's successor, 1, which has a drawable and is kept; a second
            // redraw the same day stays on it
            for (int redraw = 0; redraw < 2; redraw++) {
                context.sendBroadcast(new Intent(context, NotifyerReceiver.class).setAction("co.uk.dorvirex.notifyer.loadcalendarwidget"));
                // Idling the main looper delivers the broadcast to NotifyerReceiver.
                shadowOf(Looper.getMainLooper()).idle();
                Intent load = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                assertEquals(NotifyerNotificationListener.class.getName(), load.getComponent().getClassName());
                assertEquals("co.uk.dorvirex.notifyer.loadwidgets", load.getAction());
                // The recorded intent is replayed into a service built by hand; startCommand(0, 1)
                // passes no flags and start id 1.
                Robolectric.buildService(NotifyerNotificationListener.class, load).create().startCommand(0, 1);
                // Both rounds read 1. The first moves from 31 to 1; the second finds the stored
                // day already current and keeps it.
                assertEquals(1, new DailyAlarmScheduler(context).getIndex());
            }
        } finally {
            // reset clears every RxJava hook, so later tests get the normal IO scheduler even if
            // an assert above failed.
            RxJavaPlugins.reset();
        }
        ImageView image = shadowOf(appWidgets).getViewFor(id).findViewById(R.id.widget_image);
        assertNotNull(image.getDrawable());

        // The redraw also leaves an alarm repeating one day apart, whose PendingIntent sends the
        // calendar action back to NotifyerReceiver.
        ShadowAlarmManager.ScheduledAlarm daily = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        Intent broadcast = shadowOf(daily.operation).getSavedIntent();
        assertEquals("co.uk.dorvirex.notifyer.loadcalendarwidget", broadcast.getAction());
        assertEquals("co.uk.dorvirex.notifyer.components.NotifyerReceiver", broadcast.getComponent().getClassName());
    }

    @Test
    public void appfilterItemOrCalendarDayWinsElseTheAppIconIsScaledShadedAndLayered() {
        IconPackLoader loader = loader();
        IconBundle mail = loader.loadIcon(widget(1, MAIL));
        // MAIL has an item, so the icon is that pack drawable as it is, with no back or upon
        // layer.
        assertEquals(0xFF2196F3, centre(mail.icon));
        assertNull(mail.backIcon);
        assertNull(mail.uponIcon);

        // The calendar entry comes before the calendar app's item and stops the search
        setCalendarIndexYesterday(31);
        // Stored 31 from an earlier day gives day 1, which has a drawable, so it wins over the
        // calendar app's own item.
        assertEquals(0xFFE91E63, centre(loader.loadIcon(widget(2, CALENDAR)).icon));
        // The next day, 2, has no drawable: the item for the app is used, and the index stays
        setCalendarIndexYesterday(1);
        assertEquals(0xFFFF9800, centre(loader.loadIcon(widget(2, CALENDAR)).icon));
        // getIndex works out 2 for the new day, but nothing was kept because day 2 has no
        // drawable, so the stored index is still 1.
        assertEquals(2, new DailyAlarmScheduler(context).getIndex());
        assertEquals(1, context.getSharedPreferences("calendar", Context.MODE_PRIVATE).getInt("index", 0));

        // No entry for this app: its own 48 px icon (#3F51B5) at scale 0.5, through the shader
        // (red := 255, green *= 128/255, blue doubled and clamped, then all -16; glow skipped)
        IconBundle own = loader.loadIcon(widget(3, new ComponentName(context, MainActivity.class)));
        // 48 px times 0.5 gives 24.
        assertEquals(24, own.icon.getWidth());
        // Trace from 0xFF3F51B5: red becomes 255; green 81 times 128/255 gives 40; blue 181
        // doubled is 362, clamped to 255. Subtracting 16 from each gives 239, 24 and 239, which is
        // 0xFFEF18EF.
        assertEquals(0xFFEF18EF, centre(own.icon));
        // When the pack has no entry for the app, the bundle also carries the pack's back layer
        // and an upon layer at alpha 0x80.
        assertEquals(0xFF9E9E9E, centre(own.backIcon));
        assertEquals(0x80, centre(own.uponIcon) >>> 24);

        // Drawn, the shrunk icon covers half of the square, centred, and the back layer (grey
        // under the green upon layer) shows above and below it
        AppWidgetManager appWidgets = AppWidgetManager.getInstance(context);
        // A real widget id is needed because the drawn result is read back from the widget's
        // views.
        Widget widget = widget(shadowOf(appWidgets).createWidget(NotifyerWidgetProvider.class, R.layout.widget_notifyer),
                new ComponentName(context, MainActivity.class));
        new WidgetRepository(context).insertWidget(widget);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // The "loadwidget" action carries this one widget as a parcel, so only it is redrawn.
            Robolectric.buildService(NotifyerNotificationListener.class, new Intent(context, NotifyerNotificationListener.class)
                    .setAction("co.uk.dorvirex.notifyer.loadwidget").putExtra("widget_parcelled", widget)).create().startCommand(0, 1);
        } finally {
            RxJavaPlugins.reset();
        }
        ImageView image = shadowOf(appWidgets).getViewFor(widget.widgetId).findViewById(R.id.widget_image);
        Bitmap drawn = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int back = 0;
        int shaded = 0;
        // Scans the centre column from top to bottom. A pixel whose green beats red by more than
        // 30 counts as the back layer, and one whose red beats green by more than 30 counts as the
        // shaded icon (0xEF18EF has red 239 against green 24).
        for (int y = 0; y < drawn.getHeight(); y++) {
            int c = drawn.getPixel(drawn.getWidth() / 2, y);
            back += Color.green(c) > Color.red(c) + 30 ? 1 : 0;
            shaded += Color.red(c) > Color.green(c) + 30 ? 1 : 0;
        }
        // Each band must fill more than 15 rows, so both the icon and the layers behind it are
        // visible.
        assertTrue(back > 15);
        assertTrue(shaded > 15);
    }

    /** Hosts the theme picker, as its callback. */
    public static class ThemeHost extends Fragment implements ThemeDialogFragment.ThemeCallback {
        Drawable chosen = new ColorDrawable();

        @Override
        public void onDrawableSelected(Drawable drawable) {
            chosen = drawable;
        }
    }

    @Test
    public void themePickerStoresTheChosenThemeInTheFirstCategory() {
        // Marks the intro done so MainActivity opens as the main screen.
        new OnboardingPreferences(context).markIntroDone();
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThemeHost host = new ThemeHost();
        // commitNow attaches the host at once, so its child fragment manager can show the dialog
        // on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        new ThemeDialogFragment().show(host.getChildFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first list entry hands the host null and empties the first category's theme,
        // replacing the pack set in @Before.
        assertNull(host.chosen);
        assertEquals("", categories.findFirst().theme);
    }

    @Test
    public void aMissingPackFallsBackToTheAppIconAndClearsTheCategorysPack() {
        Category category = categories.findFirst();
        // A component that no registered package provides.
        category.theme = "com.example.gone/com.example.gone.Theme";
        categories.update(category);
        // Without a usable pack, the loader returns the app's icon unscaled and unshaded (centre
        // still 0xFF3F51B5) with no back layer, and writes the category back with an empty theme.
        IconBundle own = loader().loadIcon(widget(3, new ComponentName(context, MainActivity.class)));
        assertEquals(0xFF3F51B5, centre(own.icon));
        assertNull(own.backIcon);
        assertEquals("", categories.findFirst().theme);
    }
}
