/*
 * Dagger factory that builds an IconPackLoader from six providers. It pulls a fresh value from
 * each provider on every get() call, except CalendarIndex, which it wraps as a lazy.
 */
package co.uk.dorvirex.notifyer.count;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.res.Resources;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.api.CalendarIndex;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.BitmapLoader;

public final class IconPackLoaderFactory implements Factory<IconPackLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CategoryDao> dataStoreProvider;

  private final Provider<BitmapLoader> bitmapLoaderProvider;

  private final Provider<BitmapConverter> bitmapScalerProvider;

  private final Provider<CalendarIndex> indexProvider;

  public IconPackLoaderFactory(
      Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<CategoryDao> dataStoreProvider,
      Provider<BitmapLoader> bitmapLoaderProvider,
      Provider<BitmapConverter> bitmapScalerProvider,
      Provider<CalendarIndex> indexProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up later as a NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert bitmapLoaderProvider != null;
    this.bitmapLoaderProvider = bitmapLoaderProvider;
    assert bitmapScalerProvider != null;
    this.bitmapScalerProvider = bitmapScalerProvider;
    assert indexProvider != null;
    this.indexProvider = indexProvider;
  }

  /**
   * Static entry point that only wraps the constructor, returning it typed as the Factory
   * interface.
   */
  public static Factory<IconPackLoader> create(
      Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<CategoryDao> dataStoreProvider,
      Provider<BitmapLoader> bitmapLoaderProvider,
      Provider<BitmapConverter> bitmapScalerProvider,
      Provider<CalendarIndex> indexProvider) {
    return new IconPackLoaderFactory(
        contextProvider,
        resourcesProvider,
        dataStoreProvider,
        bitmapLoaderProvider,
        bitmapScalerProvider,
        indexProvider);
  }

  @Override
  public IconPackLoader get() {
    // Each call yields a new loader. DoubleCheck.lazy defers asking indexProvider until the loader
    // first calls get() on it, then returns that same instance on every later call. Each loader
    // gets its own lazy wrapper.
    return new IconPackLoader(
        contextProvider.get(),
        resourcesProvider.get(),
        dataStoreProvider.get(),
        bitmapLoaderProvider.get(),
        bitmapScalerProvider.get(),
        DoubleCheck.lazy(indexProvider));
  }
}
