package co.uk.dorvirex.notifyer;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.widgets.ImageBinding;

public final class NotifyerNotificationListenerInjector implements a.b_2<NotifyerNotificationListener> {
    private final javax.a.a_2<ImageBinding> storeProvider;
    private final javax.a.a_2<WidgetRepository> repositoryProvider;
    private final javax.a.a_2<ReminderNotifier> widgetUpdaterProvider;

    static {
        $assertionsDisabled = true;
    }
    private static final boolean $assertionsDisabled;

    public NotifyerNotificationListenerInjector(javax.a.a_2<ImageBinding> storeProvider, javax.a.a_2<WidgetRepository> repositoryProvider, javax.a.a_2<ReminderNotifier> widgetUpdaterProvider) {
        if ($assertionsDisabled || storeProvider != null) {
            this.storeProvider = storeProvider;
            if ($assertionsDisabled || repositoryProvider != null) {
                this.repositoryProvider = repositoryProvider;
                if ($assertionsDisabled || widgetUpdaterProvider != null) {
                    this.widgetUpdaterProvider = widgetUpdaterProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static a.b_2<NotifyerNotificationListener> create(javax.a.a_2<ImageBinding> storeProvider, javax.a.a_2<WidgetRepository> repositoryProvider, javax.a.a_2<ReminderNotifier> widgetUpdaterProvider) {
        return new NotifyerNotificationListenerInjector(storeProvider, repositoryProvider, widgetUpdaterProvider);
    }

    @Override
    public void a(NotifyerNotificationListener instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.notificationStore = storeProvider.b();
        instance.repository = repositoryProvider.b();
        instance.widgetUpdater = widgetUpdaterProvider.b();
    }
}
