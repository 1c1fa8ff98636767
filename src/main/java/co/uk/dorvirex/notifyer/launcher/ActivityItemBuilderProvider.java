/*
 * Factory that builds a new ActivityItemBuilder on each get, pulling the context, widget
 * repository and category DAO from their providers at that moment; the static create method wraps
 * the constructor.
 */
package co.uk.dorvirex.notifyer.launcher;

import android.content.Context;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityItemBuilderProvider implements Factory<ActivityItemBuilder> {
  /**
   * Initialized to true in the static block, which short-circuits every constructor assert, so
   * null providers are not rejected here.
   */
  private static final boolean $assertionsOff;

  private final Provider<Context> contextProvider;

  private final Provider<WidgetRepository> itemsRepositoryProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public ActivityItemBuilderProvider(
      Provider<Context> contextProvider,
      Provider<WidgetRepository> itemsRepositoryProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    assert $assertionsOff || contextProvider != null;
    this.contextProvider = contextProvider;
    assert $assertionsOff || itemsRepositoryProvider != null;
    this.itemsRepositoryProvider = itemsRepositoryProvider;
    assert $assertionsOff || categoryDaoProvider != null;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public ActivityItemBuilder get() {
    // No caching: each call returns a separate builder, and each provider's get runs again.
    return new ActivityItemBuilder(
        contextProvider.get(),
        itemsRepositoryProvider.get(),
        categoryDaoProvider.get());
  }

  public static Factory<ActivityItemBuilder> create(
      Provider<Context> contextProvider,
      Provider<WidgetRepository> itemsRepositoryProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new ActivityItemBuilderProvider(contextProvider, itemsRepositoryProvider, categoryDaoProvider);
  }

  static {
    $assertionsOff = true;
  }
}
