package co.uk.dorvirex.notifyer.count;

import android.content.Context;
import android.content.res.Resources;

import co.uk.dorvirex.notifyer.api.BitmapConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new ImageLoader from the providers' current values.
 */
public final class ImageLoaderFactory implements Factory<ImageLoader> {
    private final Provider<Context> contextProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<BitmapConverter> bitmapScalerProvider;

    public ImageLoaderFactory(
            Provider<Context> contextProvider,
            Provider<Resources> resourcesProvider,
            Provider<BitmapConverter> bitmapScalerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert bitmapScalerProvider != null;
        this.bitmapScalerProvider = bitmapScalerProvider;
    }

    @Override
    public ImageLoader get() {
        return new ImageLoader(
                contextProvider.get(),
                resourcesProvider.get(),
                bitmapScalerProvider.get());
    }

    public static Factory<ImageLoader> create(
            Provider<Context> contextProvider,
            Provider<Resources> resourcesProvider,
            Provider<BitmapConverter> bitmapScalerProvider) {
        return new ImageLoaderFactory(contextProvider, resourcesProvider, bitmapScalerProvider);
    }
}
