package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.count.NotificationCountLoader;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.api.PreviewRenderer;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

/**
 * Sets WidgetConfigFragment's eight injected fields. Constructor, create and injectMembers take
 * the providers in one shared order, so any reordering must change all three.
 */
public final class WidgetConfigFragmentMembersInjector implements MembersInjector<WidgetConfigFragment> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<WidgetManager> appPreferencesProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  private final Provider<NotificationCountLoader> validatorProvider;

  private final Provider<PreviewRenderer> widgetLayoutProvider;

  private final Provider<IntentFactory> navigatorProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<GmailSource> gmailSourceProvider;

  public WidgetConfigFragmentMembersInjector(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<NotificationCountLoader> validatorProvider,
      Provider<PreviewRenderer> widgetLayoutProvider,
      Provider<IntentFactory> navigatorProvider,
      Provider<Permissions> permissionsProvider,
      Provider<GmailSource> gmailSourceProvider) {  
    // Checked only when assertions are enabled. Without them a null provider is stored and only
    // fails as a NullPointerException when injectMembers calls it.
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;   
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;   
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;   
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;   
    assert widgetLayoutProvider != null;
    this.widgetLayoutProvider = widgetLayoutProvider;   
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;   
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;   
    assert gmailSourceProvider != null;
    this.gmailSourceProvider = gmailSourceProvider;
  }

  public static MembersInjector<WidgetConfigFragment> create(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<NotificationCountLoader> validatorProvider,
      Provider<PreviewRenderer> widgetLayoutProvider,
      Provider<IntentFactory> navigatorProvider,
      Provider<Permissions> permissionsProvider,
      Provider<GmailSource> gmailSourceProvider) {  
      return new WidgetConfigFragmentMembersInjector(
        widgetRepositoryProvider, appPreferencesProvider, categoryRepositoryProvider, validatorProvider, widgetLayoutProvider, navigatorProvider, permissionsProvider, gmailSourceProvider);
  }

  @Override
  public void injectMembers(WidgetConfigFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Providers feed fields by position, not by name: categoryRepositoryProvider fills
    // widgetMapper, permissionsProvider fills notificationAccessChecker, and gmailSourceProvider
    // fills gmailAccountsRepository.
    instance.widgetStore = widgetRepositoryProvider.get();
    instance.widgetPreferences = appPreferencesProvider.get();
    instance.widgetMapper = categoryRepositoryProvider.get();
    instance.notificationLoader = validatorProvider.get();
    instance.previewRenderer = widgetLayoutProvider.get();
    instance.intentFactory = navigatorProvider.get();
    instance.notificationAccessChecker = permissionsProvider.get();
    instance.gmailAccountsRepository = gmailSourceProvider.get();
  }

}
