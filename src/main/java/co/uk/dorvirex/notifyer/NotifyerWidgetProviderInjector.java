package co.uk.dorvirex.notifyer;

import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.widgets.WidgetManager;

public final class NotifyerWidgetProviderInjector implements a.b_2<NotifyerWidgetProvider> {
    private final javax.a.a_2<WidgetRepository> repositoryProvider;
    private final javax.a.a_2<WidgetManager> widgetUpdaterProvider;

    static {
        $assertionsDisabled = true;
    }
    private static final boolean $assertionsDisabled;

    public NotifyerWidgetProviderInjector(javax.a.a_2<WidgetRepository> repositoryProvider, javax.a.a_2<WidgetManager> widgetUpdaterProvider) {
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

    public static a.b_2<NotifyerWidgetProvider> create(javax.a.a_2<WidgetRepository> repositoryProvider, javax.a.a_2<WidgetManager> widgetUpdaterProvider) {
        return new NotifyerWidgetProviderInjector(repositoryProvider, widgetUpdaterProvider);
    }

    @Override
    public void a(NotifyerWidgetProvider instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.b();
        instance.widgetUpdater = widgetUpdaterProvider.b();
    }
}
