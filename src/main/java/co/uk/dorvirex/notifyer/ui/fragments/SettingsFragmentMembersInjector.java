package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

/**
 * Sets SettingsFragment's three injected fields. The providers are asked again on each call.
 */
public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<WidgetManager> appPreferencesProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  private final Provider<IntentFactory> navigatorProvider;

  public SettingsFragmentMembersInjector(
      Provider<WidgetManager> appPreferencesProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<IntentFactory> navigatorProvider) {  
    // Checked only when assertions are enabled. Without them a null provider fails later in
    // injectMembers.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;   
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;   
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<WidgetManager> appPreferencesProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<IntentFactory> navigatorProvider) {  
      return new SettingsFragmentMembersInjector(
        appPreferencesProvider, categoryRepositoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Providers feed fields by position, not by name: appPreferencesProvider fills notifier, and
    // navigatorProvider fills badgeStyleIntentFactory.
    instance.notifier = appPreferencesProvider.get();
    instance.settingsRepository = categoryRepositoryProvider.get();
    instance.badgeStyleIntentFactory = navigatorProvider.get();
  }

}
