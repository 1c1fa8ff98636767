package co.uk.dorvirex.notifyer.count;

import android.content.res.Resources;

import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.data.BadgeDao;
import co.uk.dorvirex.notifyer.data.CategoryDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new DefaultBadgeRenderer from the providers' current values.
 */
public final class BadgeRendererFactory implements Factory<DefaultBadgeRenderer> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<Dimensions> dimensionsProvider;
    private final Provider<BitmapConverter> bitmapScalerProvider;
    private final Provider<BitmapLoader> bitmapLoaderProvider;
    private final Provider<BadgeDao> badgeDaoProvider;
    private final Provider<CategoryDao> categoryDaoProvider;

    public BadgeRendererFactory(
            Provider<Resources> resourcesProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<BitmapConverter> bitmapScalerProvider,
            Provider<BitmapLoader> bitmapLoaderProvider,
            Provider<BadgeDao> badgeDaoProvider,
            Provider<CategoryDao> categoryDaoProvider) {
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert dimensionsProvider != null;
        this.dimensionsProvider = dimensionsProvider;
        assert bitmapScalerProvider != null;
        this.bitmapScalerProvider = bitmapScalerProvider;
        assert bitmapLoaderProvider != null;
        this.bitmapLoaderProvider = bitmapLoaderProvider;
        assert badgeDaoProvider != null;
        this.badgeDaoProvider = badgeDaoProvider;
        assert categoryDaoProvider != null;
        this.categoryDaoProvider = categoryDaoProvider;
    }

    @Override
    public DefaultBadgeRenderer get() {
        return new DefaultBadgeRenderer(
                resourcesProvider.get(),
                dimensionsProvider.get(),
                bitmapScalerProvider.get(),
                bitmapLoaderProvider.get(),
                badgeDaoProvider.get(),
                categoryDaoProvider.get());
    }

    public static Factory<DefaultBadgeRenderer> create(
            Provider<Resources> resourcesProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<BitmapConverter> bitmapScalerProvider,
            Provider<BitmapLoader> bitmapLoaderProvider,
            Provider<BadgeDao> badgeDaoProvider,
            Provider<CategoryDao> categoryDaoProvider) {
        return new BadgeRendererFactory(resourcesProvider, dimensionsProvider, bitmapScalerProvider, bitmapLoaderProvider, badgeDaoProvider, categoryDaoProvider);
    }
}
