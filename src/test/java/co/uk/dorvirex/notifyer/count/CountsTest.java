package co.uk.dorvirex.notifyer.count;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationListenerService;

import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.NotifyerWidgetProvider;
import co.uk.dorvirex.notifyer.StatusBarNotificationsProvider;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.model.Filter;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.stubs.CallLogProvider;
import co.uk.dorvirex.notifyer.stubs.GmailLabelsProvider;
import co.uk.dorvirex.notifyer.tools.SampleWidget;
import co.uk.dorvirex.notifyer.ui.activities.NewWidgetActivity;
import co.uk.dorvirex.notifyer_plus.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The counts each widget shows, drawn by the notification listener as Android runs it.
 * A drawn widget is one image whose description is "label: count", or the label alone without a
 * count.
 */
@RunWith(RobolectricTestRunner.class)
public class CountsTest {

    private static final String CHAT = "com.example.chat";

    private final Application app = RuntimeEnvironment.getApplication();
    private NotifyerNotificationListener listener;

    @Before
    public void waitForRxChains() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private Widget widget(int id, String label, String packageName, Widget.Source source, int nativeCount) {
        Widget widget = SampleWidget.of(app, id, packageName, label, source);
        widget.notificationCount = nativeCount;
        new WidgetRepository(app).insertWidget(widget);
        bind(id);
        return widget;
    }

    /** The home screen holds a widget of this app under the id. */
    private void bind(int id) {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, NotifyerWidgetProvider.class));
    }

    private String shown(int id) {
        return String.valueOf(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
                .findViewById(R.id.widget_image).getContentDescription());
    }

    /** The listener as the system creates it, holding the given number of the chat app's notifications. */
    private void startListener(int notifications) {
        listener = Robolectric.buildService(NotifyerNotificationListener.class).create().get();
        ShadowNotificationListenerService shadow = shadowOf(listener);
        for (int i = 1; i <= notifications; i++) {
            shadow.addActiveNotification(CHAT, i, new Notification.Builder(app, "chat")
                    .setSmallIcon(android.R.drawable.star_on).setContentTitle("Message " + i).build());
        }
    }

    private void sendBadgeCount(int count) {
        app.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count).putExtra("badge_count_class_name", CHAT + ".Main"));
        shadowOf(Looper.getMainLooper()).idle();
        // BadgeCountReceiver asks the listener to redraw the widget (loadwidget)
        Intent redraw = shadowOf(app).getNextStartedService();
        listener.onStartCommand(redraw, 0, 1);
    }

    @Test
    public void listenerCountsAnAppsNotificationsOnItsWidgets() throws Exception {
        widget(1, "Chat", CHAT, Widget.Source.NotificationService, -1);
        widget(2, "Chat (2)", CHAT, Widget.Source.NotificationReceiver, -1);
        widget(3, "Chat (3)", CHAT, Widget.Source.NotificationReceiver, 4);
        startListener(2);

        listener.onListenerConnected();
        assertEquals("Chat: 2", shown(1));
        assertEquals("Chat (2): 2", shown(2));
        assertEquals("Chat (3): 4", shown(3));
        StatusBarNotificationsProvider provider = StatusBarNotificationsProvider.Stub.asInterface(listener.onBind(new Intent("notifications")));
        assertEquals(2, provider.getNotifications().length);

        StatusBarNotification removed = listener.getActiveNotifications()[0];
        listener.cancelNotification(removed.getKey());
        listener.onNotificationRemoved(removed);
        assertEquals("Chat: 1", shown(1));
        // a receiver widget without a native count is counted and redrawn like the others
        assertEquals("Chat (2): 1", shown(2));
        assertEquals("Chat (3): 4", shown(3));
    }

    @Test
    public void badgeBroadcastSetsTheNativeCountAndMinusOneDropsIt() {
        widget(1, "Chat", CHAT, Widget.Source.NotificationReceiver, -1);
        startListener(2);
        listener.onListenerConnected();
        assertEquals("Chat: 2", shown(1));

        sendBadgeCount(5);
        assertEquals("Chat: 5", shown(1));
        assertEquals(5, new WidgetRepository(app).getWidget(1).notificationCount);

        sendBadgeCount(-1);
        assertEquals("Chat: 2", shown(1));
    }

    @Test
    public void aNewMissedCallShowsOnTheDialerWidgetPlacedWithThePermission() {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        installApp("com.android.dialer", "Phone", new Intent(Intent.ACTION_DIAL));
        bind(1);
        startListener(0);
        listener.onListenerConnected();
        // the dialer widget asks for the call log; the user grants it
        placeGrantingPermission("Phone", Manifest.permission.READ_CALL_LOG);
        assertEquals(Widget.Source.MissedCalls, new WidgetRepository(app).getWidget(1).source);
        listener.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        assertEquals("Phone: 0", shown(1));

        // the call log's observer, registered on the grant, redraws the widget
        insertCall(CallLog.Calls.MISSED_TYPE);
        assertEquals("Phone: 1", shown(1));
    }

    /** Places widget 1 for the app in the widget-configure screen, granting the one permission it asks for. */
    private void placeGrantingPermission(String label, String permission) {
        Activity screen = Robolectric.buildActivity(NewWidgetActivity.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (label.equals(((TextView) apps.getChildAt(i).findViewById(R.id.text_view)).getText().toString())) {
                apps.getChildAt(i).performClick();
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(permission);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A launcher app that also handles the given intents. */
    private void installApp(String packageName, String label, Intent... handled) {
        PackageManager packageManager = app.getPackageManager();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        for (Intent intent : handled) {
            shadowOf(packageManager).addResolveInfoForIntent(intent, info);
        }
    }

    private void insertCall(int type) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "0123");
        call.put(CallLog.Calls.TYPE, type);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    @Test
    public void gmailWidgetShowsTheUnreadCountOfItsChosenLabel() {
        Robolectric.setupContentProvider(GmailLabelsProvider.class, "com.google.android.gm");
        Uri mine = Uri.parse("content://com.google.android.gm/me@example.com/labels");
        insertLabel(mine, "^i", "Inbox", 3);
        insertLabel(mine, "^t", "Starred", 4);
        insertLabel(Uri.parse("content://com.google.android.gm/you@example.com/labels"), "^i", "Inbox", 7);
        installApp("com.google.android.gm", "Gmail");
        bind(1);
        startListener(0);
        // Gmail counts its mail only with the permission to read its labels, asked when placing it
        placeGrantingPermission("Gmail", PermissionChecker.READ_GMAIL);
        Widget gmail = new WidgetRepository(app).getWidget(1);
        assertEquals(Widget.Source.Gmail, gmail.source);
        gmail.setFilters(new Filter[]{new Filter("me@example.com", new String[]{"^i"})});
        new WidgetRepository(app).updateWidget(gmail);

        listener.onListenerConnected();
        assertEquals("Gmail: 3", shown(1));

        ContentValues read = new ContentValues();
        read.put("numUnreadConversations", 1);
        app.getContentResolver().update(mine, read, "canonicalName = ?", new String[]{"^i"});
        assertEquals("Gmail: 1", shown(1));
    }

    private void insertLabel(Uri labels, String id, String name, int unread) {
        ContentValues label = new ContentValues();
        label.put("canonicalName", id);
        label.put("name", name);
        label.put("numUnreadConversations", unread);
        app.getContentResolver().insert(labels, label);
    }

    @Test
    public void aPageWithoutNotificationDataOrAMissingPermissionLeavesNoCount() {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        insertCall(CallLog.Calls.MISSED_TYPE);
        Widget chat = widget(1, "Chat", CHAT, Widget.Source.NotificationService, -1);
        widget(2, "Phone", "com.android.dialer", Widget.Source.MissedCalls, -1);
        startListener(2);

        // not connected yet: the page holds no notifications, so no count rather than 0
        listener.onStartCommand(new Intent("co.uk.dorvirex.notifyer.loadcategory")
                .putExtra("category_id", chat.categoryId), 0, 1);
        assertEquals("Chat", shown(1));
        // the call log holds a missed call, but READ_CALL_LOG is not granted
        assertEquals("Phone", shown(2));
        assertTrue(shadowOf(listener).isStoppedBySelf());
    }
}
