package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.ActivityItemBuilder;

import javax.inject.Provider;

/**
 * Sets NewWidgetFragment's six injected fields. Constructor, create and injectMembers all take the
 * providers in the same order, so reordering one means reordering all three.
 */
public final class NewWidgetFragmentMembersInjector implements MembersInjector<NewWidgetFragment> {
  private final Provider<ActivityItemBuilder> widgetFactoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  private final Provider<WidgetManager> appPreferencesProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<ReminderNotifier> messengerProvider;

  public NewWidgetFragmentMembersInjector(
      Provider<ActivityItemBuilder> widgetFactoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<Permissions> permissionsProvider,
      Provider<ReminderNotifier> messengerProvider) {  
    // Checked only when assertions are enabled. Without them a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert widgetFactoryProvider != null;
    this.widgetFactoryProvider = widgetFactoryProvider;   
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;   
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;   
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;   
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;   
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
  }

  public static MembersInjector<NewWidgetFragment> create(
      Provider<ActivityItemBuilder> widgetFactoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<Permissions> permissionsProvider,
      Provider<ReminderNotifier> messengerProvider) {  
      return new NewWidgetFragmentMembersInjector(
        widgetFactoryProvider, widgetRepositoryProvider, categoryRepositoryProvider, appPreferencesProvider, permissionsProvider, messengerProvider);
  }

  @Override
  public void injectMembers(NewWidgetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Providers feed fields by position, not by name: categoryRepositoryProvider fills
    // widgetRuleRepository, permissionsProvider fills permissionRequester, and messengerProvider
    // fills sessionManager.
    instance.widgetFactory = widgetFactoryProvider.get();
    instance.widgetStore = widgetRepositoryProvider.get();
    instance.widgetRuleRepository = categoryRepositoryProvider.get();
    instance.widgetManager = appPreferencesProvider.get();
    instance.permissionRequester = permissionsProvider.get();
    instance.sessionManager = messengerProvider.get();
  }

}
