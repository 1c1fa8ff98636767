/*
 * Sets the drawer, repository and reminder notifier fields of a NotifyerNotificationListener from
 * three providers. The constructor stores the providers and create wraps that constructor. Each
 * injectMembers call pulls one value from every provider and writes it straight into the
 * package-visible fields that onCreate relies on.
 */
package co.uk.dorvirex.notifyer;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.WidgetDrawer;

public final class NotifyerNotificationListenerInjector implements dagger.MembersInjector<NotifyerNotificationListener> {
    private final javax.inject.Provider<WidgetDrawer> widgetDrawerProvider;
    private final javax.inject.Provider<WidgetRepository> repositoryProvider;
    private final javax.inject.Provider<ReminderNotifier> reminderNotifierProvider;

    static {
        // Always true, so the nested null checks in the constructor all pass and none of the three
        // AssertionError throws can be reached.
        $assertionsDisabled = true;
    }
    private static final boolean $assertionsDisabled;

    public NotifyerNotificationListenerInjector(javax.inject.Provider<WidgetDrawer> widgetDrawerProvider, javax.inject.Provider<WidgetRepository> repositoryProvider, javax.inject.Provider<ReminderNotifier> reminderNotifierProvider) {
        if ($assertionsDisabled || widgetDrawerProvider != null) {
            this.widgetDrawerProvider = widgetDrawerProvider;
            if ($assertionsDisabled || repositoryProvider != null) {
                this.repositoryProvider = repositoryProvider;
                if ($assertionsDisabled || reminderNotifierProvider != null) {
                    this.reminderNotifierProvider = reminderNotifierProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static dagger.MembersInjector<NotifyerNotificationListener> create(javax.inject.Provider<WidgetDrawer> widgetDrawerProvider, javax.inject.Provider<WidgetRepository> repositoryProvider, javax.inject.Provider<ReminderNotifier> reminderNotifierProvider) {
        return new NotifyerNotificationListenerInjector(widgetDrawerProvider, repositoryProvider, reminderNotifierProvider);
    }

    @Override
    public void injectMembers(NotifyerNotificationListener instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs on every call, so whether the listener shares these instances with other
        // classes depends on how the providers are scoped.
        instance.widgetDrawer = widgetDrawerProvider.get();
        instance.repository = repositoryProvider.get();
        instance.reminderNotifier = reminderNotifierProvider.get();
    }
}
