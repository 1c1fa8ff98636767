/*
 * Fills three fields of a SettingsFragment from stored providers. injectMembers calls get() on
 * each provider in turn and assigns the result, replacing any earlier values on a repeated call.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<WidgetManager> widgetManagerProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public SettingsFragmentMembersInjector(
      Provider<WidgetManager> widgetManagerProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<IntentFactory> intentFactoryProvider) {  
    // Checked only with assertions enabled; a null provider otherwise fails at get() during
    // injection.
    assert widgetManagerProvider != null;
    this.widgetManagerProvider = widgetManagerProvider;   
    assert categoryDaoProvider != null;
    this.categoryDaoProvider = categoryDaoProvider;   
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<WidgetManager> widgetManagerProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<IntentFactory> intentFactoryProvider) {  
      return new SettingsFragmentMembersInjector(
        widgetManagerProvider, categoryDaoProvider, intentFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.widgetManager = widgetManagerProvider.get();
    instance.categoryDao = categoryDaoProvider.get();
    // The IntentFactory value goes into the field named badgeStyleIntentFactory, not a field named
    // intentFactory.
    instance.badgeStyleIntentFactory = intentFactoryProvider.get();
  }

}
