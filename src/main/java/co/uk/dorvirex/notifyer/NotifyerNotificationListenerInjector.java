package co.uk.dorvirex.notifyer;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.WidgetDrawer;

public final class NotifyerNotificationListenerInjector implements dagger.MembersInjector<NotifyerNotificationListener> {
    private final javax.inject.Provider<WidgetDrawer> storeProvider;
    private final javax.inject.Provider<WidgetRepository> repositoryProvider;
    private final javax.inject.Provider<ReminderNotifier> widgetUpdaterProvider;

    static {
        $assertionsDisabled = true;
    }
    private static final boolean $assertionsDisabled;

    public NotifyerNotificationListenerInjector(javax.inject.Provider<WidgetDrawer> storeProvider, javax.inject.Provider<WidgetRepository> repositoryProvider, javax.inject.Provider<ReminderNotifier> widgetUpdaterProvider) {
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

    public static dagger.MembersInjector<NotifyerNotificationListener> create(javax.inject.Provider<WidgetDrawer> storeProvider, javax.inject.Provider<WidgetRepository> repositoryProvider, javax.inject.Provider<ReminderNotifier> widgetUpdaterProvider) {
        return new NotifyerNotificationListenerInjector(storeProvider, repositoryProvider, widgetUpdaterProvider);
    }

    @Override
    public void injectMembers(NotifyerNotificationListener instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.notificationStore = storeProvider.get();
        instance.repository = repositoryProvider.get();
        instance.widgetUpdater = widgetUpdaterProvider.get();
    }
}
