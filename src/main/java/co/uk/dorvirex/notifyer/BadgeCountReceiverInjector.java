package co.uk.dorvirex.notifyer;

import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.widgets.WidgetManager;

public final class BadgeCountReceiverInjector implements a.b_2<BadgeCountReceiver> {
    private final javax.a.a_2<WidgetRepository> repositoryProvider;
    private final javax.a.a_2<WidgetManager> widgetUpdaterProvider;

    static {
        $assertionsDisabled = true;
    }
    private static final boolean $assertionsDisabled;

    public BadgeCountReceiverInjector(javax.a.a_2<WidgetRepository> repositoryProvider, javax.a.a_2<WidgetManager> widgetUpdaterProvider) {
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

    public static a.b_2<BadgeCountReceiver> create(javax.a.a_2<WidgetRepository> repositoryProvider, javax.a.a_2<WidgetManager> widgetUpdaterProvider) {
        return new BadgeCountReceiverInjector(repositoryProvider, widgetUpdaterProvider);
    }

    @Override
    public void a(BadgeCountReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.b();
        instance.widgetUpdater = widgetUpdaterProvider.b();
    }
}
