/*
 * Robolectric tests for NewWidgetActivity when it is launched as the configure activity of a new
 * home-screen widget, and for the label numbering of ActivityItemBuilder. installMail registers a
 * launchable app in the shadow package manager, which both the app list and the builder read. The
 * first test follows the whole path: the screen starts with a cancelled result, loads its list on
 * the main looper and, on a pick, stores the widget. It then clears the adding-first-widget flag,
 * asks the notification listener to draw the widget and returns RESULT_OK with the widget id.
 */
package co.uk.dorvirex.notifyer.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.SettingsDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.launcher.ActivityItemBuilder;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.ui.activities.NewWidgetActivity;
import co.uk.dorvirex.notifyer_plus.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's widget-configure screen lists the apps; picking one places the widget. */
@RunWith(RobolectricTestRunner.class)
public class PlaceWidgetTest {

    /**
     * All repositories and DAOs in these tests share this application's storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Installs a launchable app "Mail" through the package manager and returns its activity. */
    static ActivityInfo installMail(Context context) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.example.mail";
        activity.name = "com.example.mail.Main";
        activity.nonLocalizedLabel = "Mail";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = activity.packageName;
        pkg.applicationInfo = activity.applicationInfo;
        pkg.activities = new ActivityInfo[]{activity};
        // Installing the package makes the app known by its package name.
        shadowOf(context.getPackageManager()).installPackage(pkg);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = activity;
        // The launcher resolve entry is what a query for MAIN with category LAUNCHER returns, so
        // the app shows up in the list of launchable apps.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        return activity;
    }

    @Test
    public void pickingAnAppStoresTheWidgetAndReturnsItsId() {
        installMail(context);
        new SettingsDao(context).setAddingFirstWidget(true);
        // Notification access is on, so no permission dialog holds the screen open
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotifyerNotificationListener.class).flattenToString());
        // Id 42 must come back unchanged in the stored row, in the redraw intent and in the result
        // intent.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(context, NewWidgetActivity.class.getName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);
        Activity activity = Robolectric.buildActivity(NewWidgetActivity.class, configure).setup().get();
        ShadowActivity screen = shadowOf(activity);
        // The result stays RESULT_CANCELED until an app is picked, so leaving the screen early
        // reports the configuration as cancelled to the widget host.
        assertEquals(Activity.RESULT_CANCELED, screen.getResultCode());

        // Idling lets the list finish loading and laying out before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = activity.findViewById(R.id.recycler_view);
        // Mail and this app itself, in the package manager's order
        assertEquals(2, apps.getChildCount());
        View mail = null;
        // Rows are matched by label rather than position because their order follows the package
        // manager.
        for (int i = 0; i < apps.getChildCount(); i++) {
            TextView label = apps.getChildAt(i).findViewById(R.id.text_view);
            if ("Mail".equals(label.getText().toString())) {
                mail = apps.getChildAt(i);
            }
        }
        assertNotNull(mail);
        mail.performClick();

        Widget stored = new WidgetRepository(context).getWidget(42);
        assertEquals("Mail", stored.label);
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"), stored.componentName);
        assertEquals(new CategoryDao(context).findFirst().id, stored.categoryId);
        // A widget placed this way is stored with Source.NotificationReceiver and a notification
        // count of -1.
        assertEquals(Widget.Source.NotificationReceiver, stored.source);
        assertEquals(-1, stored.notificationCount);
        assertEquals(false, new SettingsDao(context).isAddingFirstWidget());

        // Drawing is requested by starting the notification listener service with the loadwidget
        // action and the widget parcelled under "widget_parcelled".
        Intent draw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotifyerNotificationListener.class.getName(), draw.getComponent().getClassName());
        assertEquals("co.uk.dorvirex.notifyer.loadwidget", draw.getAction());
        assertEquals(42, ((Widget) draw.getParcelableExtra("widget_parcelled")).widgetId);

        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        assertEquals(42, screen.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRepeatedLabelTakesTheNextFreeNumber() {
        ActivityInfo mail = installMail(context);
        WidgetRepository widgets = new WidgetRepository(context);
        ActivityItemBuilder builder = new ActivityItemBuilder(context, widgets, new CategoryDao(context));
        widgets.insertWidget(builder.createItem(1, mail));
        widgets.insertWidget(builder.createItem(2, mail));
        assertEquals("Mail (2)", widgets.getWidget(2).label);
        // Item 3 is only built, not inserted, so the number comes from the two stored rows alone.
        assertEquals("Mail (3)", builder.createItem(3, mail).label);
    }
}
