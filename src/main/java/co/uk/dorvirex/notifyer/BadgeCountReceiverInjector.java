/*
 * Fills the repository and widget manager fields of a BadgeCountReceiver from two providers. The
 * constructor stores the providers, create is a static factory for that constructor, and
 * injectMembers pulls a value from each provider and writes it straight into the package-visible
 * fields.
 */
package co.uk.dorvirex.notifyer;

import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.WidgetManager;

public final class BadgeCountReceiverInjector implements dagger.MembersInjector<BadgeCountReceiver> {
    private final javax.inject.Provider<WidgetRepository> repositoryProvider;
    private final javax.inject.Provider<WidgetManager> widgetUpdaterProvider;

    static {
        // The flag is always true, so every null check in the constructor passes and neither
        // AssertionError can be reached.
        $assertionsDisabled = true;
    }
    private static final boolean $assertionsDisabled;

    public BadgeCountReceiverInjector(javax.inject.Provider<WidgetRepository> repositoryProvider, javax.inject.Provider<WidgetManager> widgetUpdaterProvider) {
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

    public static dagger.MembersInjector<BadgeCountReceiver> create(javax.inject.Provider<WidgetRepository> repositoryProvider, javax.inject.Provider<WidgetManager> widgetUpdaterProvider) {
        return new BadgeCountReceiverInjector(repositoryProvider, widgetUpdaterProvider);
    }

    @Override
    public void injectMembers(BadgeCountReceiver instance) {
        // A null receiver is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every call, so whether the same instance comes back
        // depends on how they are scoped.
        instance.repository = repositoryProvider.get();
        instance.widgetUpdater = widgetUpdaterProvider.get();
    }
}
