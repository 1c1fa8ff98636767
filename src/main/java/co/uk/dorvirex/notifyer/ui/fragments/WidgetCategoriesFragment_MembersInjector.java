/*
 * Fills the three injectable fields of a WidgetCategoriesFragment from providers it holds. create
 * and the constructor only store the providers. Each injectMembers call asks every provider once
 * and assigns the results in field order.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.launcher.ConfigFactory;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetCategoriesFragment_MembersInjector
    implements MembersInjector<WidgetCategoriesFragment> {
  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  private final Provider<ConfigFactory> categoryFactoryProvider;

  public WidgetCategoriesFragment_MembersInjector(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<ConfigFactory> categoryFactoryProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, in injectMembers.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    assert categoryFactoryProvider != null;
    this.categoryFactoryProvider = categoryFactoryProvider;
  }

  public static MembersInjector<WidgetCategoriesFragment> create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<ConfigFactory> categoryFactoryProvider) {
    return new WidgetCategoriesFragment_MembersInjector(
        intentFactoryProvider, categoryRepositoryProvider, categoryFactoryProvider);
  }

  @Override
  public void injectMembers(WidgetCategoriesFragment instance) {
    // A null fragment fails at once with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider may return a new object or a shared one on each get(); this class does not decide
    // which.
    instance.intentFactory = intentFactoryProvider.get();
    instance.categoryRepository = categoryRepositoryProvider.get();
    instance.categoryFactory = categoryFactoryProvider.get();
  }
}
