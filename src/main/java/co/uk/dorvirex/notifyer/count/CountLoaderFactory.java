package co.uk.dorvirex.notifyer.count;

import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.api.MissedEventSource;
import co.uk.dorvirex.notifyer.api.NotificationHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new NotificationCountLoader from the providers' current values.
 */
public final class CountLoaderFactory implements Factory<NotificationCountLoader> {
    private final Provider<GmailSource> unreadSourceProvider;
    private final Provider<MissedEventSource> missedEventSourceProvider;
    private final Provider<NotificationHelper> notificationCounterProvider;

    public CountLoaderFactory(
            Provider<GmailSource> unreadSourceProvider,
            Provider<MissedEventSource> missedEventSourceProvider,
            Provider<NotificationHelper> notificationCounterProvider) {
        assert unreadSourceProvider != null;
        this.unreadSourceProvider = unreadSourceProvider;
        assert missedEventSourceProvider != null;
        this.missedEventSourceProvider = missedEventSourceProvider;
        assert notificationCounterProvider != null;
        this.notificationCounterProvider = notificationCounterProvider;
    }

    @Override
    public NotificationCountLoader get() {
        return new NotificationCountLoader(
                unreadSourceProvider.get(),
                missedEventSourceProvider.get(),
                notificationCounterProvider.get());
    }

    public static Factory<NotificationCountLoader> create(
            Provider<GmailSource> unreadSourceProvider,
            Provider<MissedEventSource> missedEventSourceProvider,
            Provider<NotificationHelper> notificationCounterProvider) {
        return new CountLoaderFactory(unreadSourceProvider, missedEventSourceProvider, notificationCounterProvider);
    }
}
