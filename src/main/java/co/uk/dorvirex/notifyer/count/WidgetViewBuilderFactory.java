/*
 * Supplies WidgetViewBuilder instances. The constructor stores nine providers, and each get()
 * resolves all of them and passes the values by position to the WidgetViewBuilder constructor.
 * Nothing is kept between calls, so whether builders share collaborators depends on the providers.
 * create() builds the same factory and returns it typed as the Factory interface.
 */
package co.uk.dorvirex.notifyer.count;

import android.app.Activity;
import android.content.res.Resources;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.data.BadgeResolver;
import co.uk.dorvirex.notifyer.data.CategoryDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new WidgetViewBuilder from the providers' current values.
 */
public final class WidgetViewBuilderFactory implements Factory<WidgetViewBuilder> {
    /**
     * Read on every get(), so each builder is bound to whatever activity the provider returns at
     * that moment.
     */
    private final Provider<Activity> activityProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<BadgeResolver> badgeResolverProvider;
    private final Provider<CategoryDao> categoryDaoProvider;
    private final Provider<IconPackRepository> iconPackRepositoryProvider;
    private final Provider<BadgeRenderer> badgeRendererProvider;
    /**
     * Typed by the BitmapConverter interface despite its name. It fills the seventh constructor
     * argument, between the badge renderer and the dimensions.
     */
    private final Provider<BitmapConverter> bitmapScalerProvider;
    private final Provider<Dimensions> dimensionsProvider;
    private final Provider<NotificationCountLoader> countLoaderProvider;

    public WidgetViewBuilderFactory(
            Provider<Activity> activityProvider,
            Provider<Resources> resourcesProvider,
            Provider<BadgeResolver> badgeResolverProvider,
            Provider<CategoryDao> categoryDaoProvider,
            Provider<IconPackRepository> iconPackRepositoryProvider,
            Provider<BadgeRenderer> badgeRendererProvider,
            Provider<BitmapConverter> bitmapScalerProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<NotificationCountLoader> countLoaderProvider) {
        // These asserts throw only when assertions are enabled. Otherwise a null provider is
        // stored and fails as a NullPointerException at the first get().
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert badgeResolverProvider != null;
        this.badgeResolverProvider = badgeResolverProvider;
        assert categoryDaoProvider != null;
        this.categoryDaoProvider = categoryDaoProvider;
        assert iconPackRepositoryProvider != null;
        this.iconPackRepositoryProvider = iconPackRepositoryProvider;
        assert badgeRendererProvider != null;
        this.badgeRendererProvider = badgeRendererProvider;
        assert bitmapScalerProvider != null;
        this.bitmapScalerProvider = bitmapScalerProvider;
        assert dimensionsProvider != null;
        this.dimensionsProvider = dimensionsProvider;
        assert countLoaderProvider != null;
        this.countLoaderProvider = countLoaderProvider;
    }

    @Override
    public WidgetViewBuilder get() {
        // The providers are called left to right in this order, activity first and count loader
        // last, and the order must match the builder's constructor.
        return new WidgetViewBuilder(
                activityProvider.get(),
                resourcesProvider.get(),
                badgeResolverProvider.get(),
                categoryDaoProvider.get(),
                iconPackRepositoryProvider.get(),
                badgeRendererProvider.get(),
                bitmapScalerProvider.get(),
                dimensionsProvider.get(),
                countLoaderProvider.get());
    }

    /**
     * Only delegates to the constructor; holders of the result see nothing but get().
     */
    public static Factory<WidgetViewBuilder> create(
            Provider<Activity> activityProvider,
            Provider<Resources> resourcesProvider,
            Provider<BadgeResolver> badgeResolverProvider,
            Provider<CategoryDao> categoryDaoProvider,
            Provider<IconPackRepository> iconPackRepositoryProvider,
            Provider<BadgeRenderer> badgeRendererProvider,
            Provider<BitmapConverter> bitmapScalerProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<NotificationCountLoader> countLoaderProvider) {
        return new WidgetViewBuilderFactory(activityProvider, resourcesProvider, badgeResolverProvider, categoryDaoProvider, iconPackRepositoryProvider, badgeRendererProvider, bitmapScalerProvider, dimensionsProvider, countLoaderProvider);
    }
}
