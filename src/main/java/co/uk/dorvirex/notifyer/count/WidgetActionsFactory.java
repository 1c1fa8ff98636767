/*
 * Dagger factory that builds a new WidgetActions from five providers on every get() call, caching
 * nothing itself.
 */
package co.uk.dorvirex.notifyer.count;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapLoader;

public final class WidgetActionsFactory implements Factory<WidgetActions> {
  private final Provider<Context> contextProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<CategoryDao> dataStoreProvider;

  private final Provider<BitmapLoader> bitmapLoaderProvider;

  private final Provider<Dimensions> resourceResolverProvider;

  public WidgetActionsFactory(
      Provider<Context> contextProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> dataStoreProvider,
      Provider<BitmapLoader> bitmapLoaderProvider,
      Provider<Dimensions> resourceResolverProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider fails
    // later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert bitmapLoaderProvider != null;
    this.bitmapLoaderProvider = bitmapLoaderProvider;
    assert resourceResolverProvider != null;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  /**
   * Static entry point that only wraps the constructor, returning it typed as the Factory
   * interface.
   */
  public static Factory<WidgetActions> create(
      Provider<Context> contextProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> dataStoreProvider,
      Provider<BitmapLoader> bitmapLoaderProvider,
      Provider<Dimensions> resourceResolverProvider) {
    return new WidgetActionsFactory(
        contextProvider,
        widgetRepositoryProvider,
        dataStoreProvider,
        bitmapLoaderProvider,
        resourceResolverProvider);
  }

  @Override
  public WidgetActions get() {
    // Every provider is asked on each call, so whether a dependency is shared between
    // WidgetActions instances depends on the provider.
    return new WidgetActions(
        contextProvider.get(),
        widgetRepositoryProvider.get(),
        dataStoreProvider.get(),
        bitmapLoaderProvider.get(),
        resourceResolverProvider.get());
  }
}
