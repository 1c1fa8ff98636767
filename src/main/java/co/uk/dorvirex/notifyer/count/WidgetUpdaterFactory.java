/*
 * Supplies WidgetUpdater instances. The constructor stores ten providers, one for each
 * WidgetUpdater constructor argument, and get() asks each provider for a value and passes the
 * values by position. Nothing is cached here, so whether two get() calls share collaborators
 * depends entirely on what each provider returns. The static create() builds the same factory but
 * returns it typed as the Factory interface.
 */
package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.data.BadgeResolver;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new WidgetUpdater from the providers' current values.
 */
public final class WidgetUpdaterFactory implements Factory<WidgetUpdater> {
    /**
     * The providers are held unresolved, so nothing is fetched until get() runs, and each one is
     * read exactly once per get().
     */
    private final Provider<Context> contextProvider;
    private final Provider<WidgetRepository> widgetRepositoryProvider;
    private final Provider<CategoryDao> categoryDaoProvider;
    private final Provider<BadgeResolver> badgeResolverProvider;
    private final Provider<Dimensions> dimensionsProvider;
    /**
     * The name says scaler, but the type is the BitmapConverter interface. Its value fills
     * WidgetUpdater's sixth argument, between the dimensions and the badge renderer.
     */
    private final Provider<BitmapConverter> bitmapScalerProvider;
    private final Provider<BadgeRenderer> badgeRendererProvider;
    private final Provider<IconPackRepository> iconPackRepositoryProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    /**
     * Supplies the last constructor argument, the loader that WidgetUpdater is handed alongside
     * its drawing collaborators.
     */
    private final Provider<NotificationCountLoader> countLoaderProvider;

    public WidgetUpdaterFactory(
            Provider<Context> contextProvider,
            Provider<WidgetRepository> widgetRepositoryProvider,
            Provider<CategoryDao> categoryDaoProvider,
            Provider<BadgeResolver> badgeResolverProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<BitmapConverter> bitmapScalerProvider,
            Provider<BadgeRenderer> badgeRendererProvider,
            Provider<IconPackRepository> iconPackRepositoryProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<NotificationCountLoader> countLoaderProvider) {
        // These asserts run only when the JVM has assertions enabled. Without them, a null
        // provider is stored and fails with a NullPointerException at the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert widgetRepositoryProvider != null;
        this.widgetRepositoryProvider = widgetRepositoryProvider;
        assert categoryDaoProvider != null;
        this.categoryDaoProvider = categoryDaoProvider;
        assert badgeResolverProvider != null;
        this.badgeResolverProvider = badgeResolverProvider;
        assert dimensionsProvider != null;
        this.dimensionsProvider = dimensionsProvider;
        assert bitmapScalerProvider != null;
        this.bitmapScalerProvider = bitmapScalerProvider;
        assert badgeRendererProvider != null;
        this.badgeRendererProvider = badgeRendererProvider;
        assert iconPackRepositoryProvider != null;
        this.iconPackRepositoryProvider = iconPackRepositoryProvider;
        assert intentFactoryProvider != null;
        this.intentFactoryProvider = intentFactoryProvider;
        assert countLoaderProvider != null;
        this.countLoaderProvider = countLoaderProvider;
    }

    @Override
    public WidgetUpdater get() {
        // Java evaluates the arguments left to right, so the providers are called in this order,
        // context first and count loader last. A provider with side effects sees them in that
        // sequence.
        return new WidgetUpdater(
                contextProvider.get(),
                widgetRepositoryProvider.get(),
                categoryDaoProvider.get(),
                badgeResolverProvider.get(),
                dimensionsProvider.get(),
                bitmapScalerProvider.get(),
                badgeRendererProvider.get(),
                iconPackRepositoryProvider.get(),
                intentFactoryProvider.get(),
                countLoaderProvider.get());
    }

    /**
     * Does nothing beyond the constructor. Callers that hold the result depend only on get() and
     * cannot reach the concrete class.
     */
    public static Factory<WidgetUpdater> create(
            Provider<Context> contextProvider,
            Provider<WidgetRepository> widgetRepositoryProvider,
            Provider<CategoryDao> categoryDaoProvider,
            Provider<BadgeResolver> badgeResolverProvider,
            Provider<Dimensions> dimensionsProvider,
            Provider<BitmapConverter> bitmapScalerProvider,
            Provider<BadgeRenderer> badgeRendererProvider,
            Provider<IconPackRepository> iconPackRepositoryProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<NotificationCountLoader> countLoaderProvider) {
        return new WidgetUpdaterFactory(contextProvider, widgetRepositoryProvider, categoryDaoProvider, badgeResolverProvider, dimensionsProvider, bitmapScalerProvider, badgeRendererProvider, iconPackRepositoryProvider, intentFactoryProvider, countLoaderProvider);
    }
}
