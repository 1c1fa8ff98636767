/*
 * Fills the three injectable fields of a WidgetsListFragment from stored providers. The static
 * create method and the constructor only keep the providers. Each injectMembers call asks every
 * provider once and writes the results into the fragment's package-visible fields.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetsListFragment_MembersInjector implements MembersInjector<WidgetsListFragment> {
  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  public WidgetsListFragment_MembersInjector(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider) {
    // Checked only when assertions are enabled; with them off, a null provider is accepted here.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static MembersInjector<WidgetsListFragment> create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider) {
    return new WidgetsListFragment_MembersInjector(
        intentFactoryProvider, widgetRepositoryProvider, categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(WidgetsListFragment instance) {
    // Rejecting null up front gives a clearer failure than a later NullPointerException on a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so two fragments injected separately each ask the
    // providers again.
    instance.intentFactory = intentFactoryProvider.get();
    instance.widgetRepository = widgetRepositoryProvider.get();
    instance.categoryRepository = categoryRepositoryProvider.get();
  }
}
