package co.uk.dorvirex.notifyer.count;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new BitmapScaler from the providers' current values.
 */
public final class BitmapScalerFactory implements Factory<BitmapScaler> {
    private final Provider<Context> contextProvider;
    private final Provider<Resources> resourcesProvider;

    public BitmapScalerFactory(
            Provider<Context> contextProvider,
            Provider<Resources> resourcesProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public BitmapScaler get() {
        return new BitmapScaler(contextProvider.get(), resourcesProvider.get());
    }

    public static Factory<BitmapScaler> create(
            Provider<Context> contextProvider,
            Provider<Resources> resourcesProvider) {
        return new BitmapScalerFactory(contextProvider, resourcesProvider);
    }
}
