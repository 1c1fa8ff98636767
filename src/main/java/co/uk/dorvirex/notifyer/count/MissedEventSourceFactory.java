package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.BitmapLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new DefaultMissedEventSource from the providers' current values.
 */
public final class MissedEventSourceFactory implements Factory<DefaultMissedEventSource> {
    private final Provider<Context> contextProvider;
    private final Provider<BitmapLoader> bitmapLoaderProvider;
    private final Provider<Dimensions> dimensionsProvider;
    private final Provider<Permissions> permissionCheckerProvider;

    public MissedEventSourceFactory(
            Provider<Context> contextProvider,
            Provider<BitmapLoader> bitmapLoaderProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<Permissions> permissionCheckerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bitmapLoaderProvider != null;
        this.bitmapLoaderProvider = bitmapLoaderProvider;
        assert dimensionsProvider != null;
        this.dimensionsProvider = dimensionsProvider;
        assert permissionCheckerProvider != null;
        this.permissionCheckerProvider = permissionCheckerProvider;
    }

    @Override
    public DefaultMissedEventSource get() {
        return new DefaultMissedEventSource(
                contextProvider.get(),
                bitmapLoaderProvider.get(),
                dimensionsProvider.get(),
                permissionCheckerProvider.get());
    }

    public static Factory<DefaultMissedEventSource> create(
            Provider<Context> contextProvider,
            Provider<BitmapLoader> bitmapLoaderProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<Permissions> permissionCheckerProvider) {
        return new MissedEventSourceFactory(contextProvider, bitmapLoaderProvider, dimensionsProvider, permissionCheckerProvider);
    }
}
