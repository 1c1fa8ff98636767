package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.Permissions;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new NotificationCounter from the providers' current values.
 */
public final class NotificationCounterFactory implements Factory<NotificationCounter> {
    private final Provider<Context> contextProvider;
    private final Provider<Permissions> permissionCheckerProvider;
    private final Provider<BitmapConverter> bitmapScalerProvider;

    public NotificationCounterFactory(
            Provider<Context> contextProvider,
            Provider<Permissions> permissionCheckerProvider,
            Provider<BitmapConverter> bitmapScalerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionCheckerProvider != null;
        this.permissionCheckerProvider = permissionCheckerProvider;
        assert bitmapScalerProvider != null;
        this.bitmapScalerProvider = bitmapScalerProvider;
    }

    @Override
    public NotificationCounter get() {
        return new NotificationCounter(
                contextProvider.get(),
                permissionCheckerProvider.get(),
                bitmapScalerProvider.get());
    }

    public static Factory<NotificationCounter> create(
            Provider<Context> contextProvider,
            Provider<Permissions> permissionCheckerProvider,
            Provider<BitmapConverter> bitmapScalerProvider) {
        return new NotificationCounterFactory(contextProvider, permissionCheckerProvider, bitmapScalerProvider);
    }
}
