package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.data.BadgeDao;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

/**
 * Sets BadgeFragment's six injected fields. Every injectMembers call asks each provider again, so
 * whether instances are shared is up to each provider's scope.
 */
public final class BadgeFragmentMembersInjector implements MembersInjector<BadgeFragment> {
  private final Provider<BadgeDao> settingsStoreProvider;

  private final Provider<BadgeRenderer> analyticsProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  private final Provider<WidgetManager> appPreferencesProvider;

  private final Provider<Dimensions> dimensionsProvider;

  private final Provider<IntentFactory> navigatorProvider;

  public BadgeFragmentMembersInjector(
      Provider<BadgeDao> settingsStoreProvider,
      Provider<BadgeRenderer> analyticsProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<Dimensions> dimensionsProvider,
      Provider<IntentFactory> navigatorProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later in injectMembers with a NullPointerException.
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;   
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;   
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;   
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;   
    assert dimensionsProvider != null;
    this.dimensionsProvider = dimensionsProvider;   
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BadgeFragment> create(
      Provider<BadgeDao> settingsStoreProvider,
      Provider<BadgeRenderer> analyticsProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<Dimensions> dimensionsProvider,
      Provider<IntentFactory> navigatorProvider) {  
      return new BadgeFragmentMembersInjector(
        settingsStoreProvider, analyticsProvider, categoryRepositoryProvider, appPreferencesProvider, dimensionsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(BadgeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Providers feed fields by position, not by name: settingsStoreProvider fills badgeRepository,
    // categoryRepositoryProvider fills settingsStore, and dimensionsProvider fills
    // displayUtils.
    instance.badgeRepository = settingsStoreProvider.get();
    instance.badgeRenderer = analyticsProvider.get();
    instance.settingsStore = categoryRepositoryProvider.get();
    instance.badgeSync = appPreferencesProvider.get();
    instance.displayUtils = dimensionsProvider.get();
    instance.intentCodeProvider = navigatorProvider.get();
  }

}
