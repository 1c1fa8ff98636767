/*
 * Keeps app widgets in step with the device's notifications. Each trigger picks the widgets to
 * refresh and hands them to WidgetDrawer on an io thread, together with a snapshot of the active
 * notifications. The triggers are a posted or removed notification, a change in the call-log, SMS
 * or Gmail content, a start command, and the listener connecting. The snapshot comes from
 * buildActiveNotificationsObservable, which turns a slow or failing query into a failure result.
 * For its lifetime the service also registers the badge-count and observer-registration receivers.
 * It serves active notifications to other binders through a StatusBarNotificationsProvider stub.
 */
package co.uk.dorvirex.notifyer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.CallLog;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.util.StatusResult;
import co.uk.dorvirex.notifyer.api.WidgetDrawer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotifyerNotificationListener extends NotificationListenerService {

    /**
     * These three fields are set by the injection call in onCreate, and every callback below reads
     * them.
     */
    WidgetDrawer widgetDrawer;

    WidgetRepository repository;

    ReminderNotifier reminderNotifier;

    /**
     * onBind returns this binder for any intent without the listener action. Its call goes through
     * the getActiveNotifications override, so remote callers get null while the listener is
     * disconnected on releases above KitKat.
     */
    private final StatusBarNotificationsProvider.Stub notificationsBinder = new StatusBarNotificationsProvider.Stub() {
        @Override
        public StatusBarNotification[] getNotifications() {
            return getActiveNotifications();
        }
    };

    /**
     * Created with new rather than by the system, so it injects itself on each broadcast. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    private final BadgeCountReceiver badgeCountReceiver = new BadgeCountReceiver();

    private final ObserverRegistrationReceiver observerRegistrar = new ObserverRegistrationReceiver();


    /**
     * Each observer stays null until registerContentObservers finds its permission granted; a
     * non-null field marks it as registered.
     */
    private CallLogObserver callLogObserver;
    private SmsObserver smsObserver;
    private GmailObserver gmailObserver;

    /**
     * True only between onListenerConnected and onListenerDisconnected; getActiveNotifications
     * checks it before querying.
     */
    private boolean listenerConnected = false;

    /**
     * Wraps one query in a Single, and the query runs only when the Single is subscribed, which is
     * on the io scheduler at every call site. If nothing arrives within 2 seconds, or the query
     * throws, the result becomes StatusResult.failure(), so subscribers get a result rather than
     * an error. A null array from getActiveNotifications is handed to StatusResult.success
     * unchanged.
     */
    private Single<StatusResult<StatusBarNotification[]>> buildActiveNotificationsObservable() {

        return Single.create((io.reactivex.SingleOnSubscribe<StatusResult<StatusBarNotification[]>>) emitter -> {
            emitter.onSuccess(StatusResult.success(getActiveNotifications()));
        }).timeout(2, TimeUnit.SECONDS)
                .onErrorReturnItem(StatusResult.failure());

    }

    /**
     * Selects widgets by the notification's package name only; what an unknown package yields is
     * up to the repository.
     */
    private List<Widget> getRecipients(StatusBarNotification notification) {

        return repository.getWidgetsByPackage(notification.getPackageName());
    }

    private boolean hasPermission(String permission) {

        // Any result other than PERMISSION_GRANTED gives false.
        return android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Can be called again at any time. A field that is already set skips that observer, so no
     * observer is registered twice, and one whose permission was missing earlier is added once it
     * is granted. Each URI is watched with descendants set to true, so changes below it also
     * notify.
     */
    private void registerContentObservers() {

        ContentResolver resolver = getApplicationContext().getContentResolver();
        if (callLogObserver == null && hasPermission(Manifest.permission.READ_CALL_LOG)) {
            callLogObserver = new CallLogObserver();
            resolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        }
        if (smsObserver == null && hasPermission(Manifest.permission.READ_SMS)) {
            smsObserver = new SmsObserver();
            resolver.registerContentObserver(Uri.parse("content://mms-sms/"), true, smsObserver);
        }
        // The platform Manifest has no constant for this permission, so it is given as a string.
        if (gmailObserver == null && hasPermission("com.google.android.gm.permission.READ_CONTENT_PROVIDER")) {
            gmailObserver = new GmailObserver();
            resolver.registerContentObserver(Uri.parse("content://com.google.android.gm/"), true, gmailObserver);
        }
    }

    /**
     * Only observers that were actually created are unregistered.
     */
    private void unregisterContentObservers() {

        ContentResolver resolver = getApplicationContext().getContentResolver();
        if (callLogObserver != null) {
            resolver.unregisterContentObserver(callLogObserver);
        }
        if (smsObserver != null) {
            resolver.unregisterContentObserver(smsObserver);
        }
        if (gmailObserver != null) {
            resolver.unregisterContentObserver(gmailObserver);
        }
    }

    @Override
    public StatusBarNotification[] getActiveNotifications() {
        // Above KitKat (API 19) this returns null until onListenerConnected has run; on KitKat and
        // below the system is always queried.
        if (!listenerConnected && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // above KitKat, only query once the listener is connected
            return null;
        }
        // Any exception from the system query is printed and turned into null, so every caller
        // must expect null here.
        try {
            return super.getActiveNotifications();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        // The system binds with the NotificationListenerService action and must get the parent
        // binder, or listener callbacks never arrive. Any other bind, for example an intent with
        // no action, receives the StatusBarNotificationsProvider stub instead.
        if ("android.service.notification.NotificationListenerService".equals(intent.getAction())) {
            Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onBind (super)");
            return super.onBind(intent);
        }
        Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onBind (StatusBarNotificationsProvider)");
        return notificationsBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onCreate");
        // Injection has to come before the receiver and observer registrations, because their
        // callbacks use repository and widgetDrawer.
        Injection.getAppComponent(this).inject(this);

        // Both receivers are registered on the application context, and onDestroy unregisters them
        // from that same context.
        IntentFilter badgeChangedFilter = new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE");
        getApplicationContext().registerReceiver(badgeCountReceiver, badgeChangedFilter);

        IntentFilter observerRegistrarFilter = new IntentFilter("co.uk.dorvirex.notifyer.registercontentobservers");
        getApplicationContext().registerReceiver(observerRegistrar, observerRegistrarFilter);
        // Observers whose permission is not yet granted are skipped here; the
        // registercontentobservers broadcast retries them later.
        registerContentObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onDestroy");
        getApplicationContext().unregisterReceiver(badgeCountReceiver);
        getApplicationContext().unregisterReceiver(observerRegistrar);
        unregisterContentObservers();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onListenerConnected");
        // Set before the first query so that getActiveNotifications stops returning null on newer
        // API levels.
        listenerConnected = true;

        // The reminder notifier starts once per connection.
        reminderNotifier.start();

        // Redraws every widget once from a fresh snapshot, off the main thread.
        buildActiveNotificationsObservable()
                .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                    return widgetDrawer.updateAll(page);
                })
                .subscribeOn(Schedulers.io())
                .subscribe();

    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onListenerDisonnected");
        // Cleared before reset, so any query made after disconnection returns null again on newer
        // API levels.
        listenerConnected = false;
        widgetDrawer.reset();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        // Only widgets bound to the posting package are redrawn, but each one gets the full
        // active-notification snapshot.
        buildActiveNotificationsObservable()
                .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                    return widgetDrawer.updateWidgets(getRecipients(sbn), page);
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

        List<Widget> recipients = new ArrayList<>();
        List<Widget> allRecipients = getRecipients(sbn);
        for (int i = 0; i < allRecipients.size(); i++) {
            // && binds tighter than ||, so a widget is kept if its source is NotificationService,
            // or if its source is NotificationReceiver and its notificationCount is negative. For
            // example, a NotificationReceiver widget with count 3 is skipped, while one with count
            // -1 is redrawn.
            if (allRecipients.get(i).source == Widget.Source.NotificationService ||
                    allRecipients.get(i).source == Widget.Source.NotificationReceiver &&
                            allRecipients.get(i).notificationCount < 0)
            {
                recipients.add(allRecipients.get(i));
            }
        }
        buildActiveNotificationsObservable()
                .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                    return widgetDrawer.updateWidgets(recipients, page);
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is only logged, and the parent's result is still returned.
        if (intent != null) {
            Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onStartCommand - action = " + intent.getAction());
            // Each listed action starts one asynchronous redraw and stops this start id only when
            // that redraw completes; any other action does nothing.
            switch (intent.getAction()) {
                case "co.uk.dorvirex.notifyer.loadwidget": {
                    Widget widget = intent.getParcelableExtra("widget_parcelled");

                    buildActiveNotificationsObservable()
                            .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                                return widgetDrawer.updateWidget(widget, page);
                            })
                            .subscribeOn(Schedulers.io())
                            .subscribe(() -> {
                                // stopSelf with a start id stops the service only if no later
                                // start has arrived, so overlapping commands do not stop each
                                // other early.
                                stopSelf(startId);
                            });
                    break;
                }

                case "co.uk.dorvirex.notifyer.loadwidgets": {

                    buildActiveNotificationsObservable()
                            .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                                return widgetDrawer.updateAll(page);
                            })
                            .subscribeOn(Schedulers.io())
                            .subscribe(() -> {
                                stopSelf(startId);
                            });

                    break;
                }

                case "co.uk.dorvirex.notifyer.loadrepositionwidget": {

                    // Same flow as loadwidget, but the widget is passed to repositionWidget.
                    Widget widget = intent.getParcelableExtra("widget_parcelled");
                    buildActiveNotificationsObservable()
                            .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                                return widgetDrawer.repositionWidget(widget, page);
                            })
                            .subscribeOn(Schedulers.io())
                            .subscribe(() -> {
                                stopSelf(startId);
                            });

                    break;
                }

                case "co.uk.dorvirex.notifyer.loadcategory": {

                    // The category is -1 when the extra is absent, and it is passed to
                    // updateCategory unchanged.
                    int category = intent.getIntExtra("category_id", -1);
                    buildActiveNotificationsObservable()
                            .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                                return widgetDrawer.updateCategory(category, page);
                            })
                            .subscribeOn(Schedulers.io())
                            .subscribe(() -> {
                                stopSelf(startId);
                            });

                    break;
                }
            }

        } else {
            Log.d(NotifyerNotificationListener.class.getCanonicalName(), "onStartCommand - intent = null");
        }
        // The restart policy is whatever the parent class returns.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Registered for the registercontentobservers broadcast; it retries registration so observers
     * can be added after a permission is granted.
     */
    private class ObserverRegistrationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            registerContentObservers();
        }
    }

    /**
     * Redraws every MissedCalls widget whenever anything under the call-log URI changes. The null
     * handler means onChange is not posted through a Handler.
     */
    private class CallLogObserver extends ContentObserver {

        CallLogObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            List<Widget> recipients = repository.getWidgetsByBehaviour(Widget.Source.MissedCalls);

            buildActiveNotificationsObservable()
                    .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                        return widgetDrawer.updateWidgets(recipients, page);
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Redraws every SMS widget when anything under the mms-sms provider URI changes.
     */
    private class SmsObserver extends ContentObserver {

        SmsObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            List<Widget> recipients = repository.getWidgetsByBehaviour(Widget.Source.SMS);

            buildActiveNotificationsObservable()
                    .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                        return widgetDrawer.updateWidgets(recipients, page);
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Redraws every Gmail widget when anything under the Gmail provider URI changes.
     */
    private class GmailObserver extends ContentObserver {

        GmailObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            List<Widget> recipients = repository.getWidgetsByBehaviour(Widget.Source.Gmail);

            buildActiveNotificationsObservable()
                    .flatMapCompletable((StatusResult<StatusBarNotification[]> page) -> {
                        return widgetDrawer.updateWidgets(recipients, page);
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }
}
