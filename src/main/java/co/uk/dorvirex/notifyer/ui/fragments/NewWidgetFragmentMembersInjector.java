/*
 * Supplies a NewWidgetFragment with its six dependencies. The providers are stored once at
 * construction. injectMembers then pulls one value from each provider with get() and assigns it to
 * a fragment field, and several field names differ from their provider's type name. Every field is
 * written on each call, so injecting twice replaces all six.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.ActivityItemBuilder;

import javax.inject.Provider;

public final class NewWidgetFragmentMembersInjector implements MembersInjector<NewWidgetFragment> {
  /**
   * Holds a provider of ActivityItemBuilder; its value is assigned to the fragment field
   * widgetFactory.
   */
  private final Provider<ActivityItemBuilder> widgetFactoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<WidgetManager> widgetManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<ReminderNotifier> reminderNotifierProvider;

  public NewWidgetFragmentMembersInjector(
      Provider<ActivityItemBuilder> widgetFactoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {  
    // Evaluated only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first injectMembers call.
    assert widgetFactoryProvider != null;
    this.widgetFactoryProvider = widgetFactoryProvider;   
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;   
    assert categoryDaoProvider != null;
    this.categoryDaoProvider = categoryDaoProvider;   
    assert widgetManagerProvider != null;
    this.widgetManagerProvider = widgetManagerProvider;   
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;   
    assert reminderNotifierProvider != null;
    this.reminderNotifierProvider = reminderNotifierProvider;
  }

  public static MembersInjector<NewWidgetFragment> create(
      Provider<ActivityItemBuilder> widgetFactoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {  
      return new NewWidgetFragmentMembersInjector(
        widgetFactoryProvider, widgetRepositoryProvider, categoryDaoProvider, widgetManagerProvider, permissionsProvider, reminderNotifierProvider);
  }

  @Override
  public void injectMembers(NewWidgetFragment instance) {
    // Thrown before any get(), so a null target causes no provider to run.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.widgetFactory = widgetFactoryProvider.get();
    // The WidgetRepository goes into widgetStore, and three lines down the Permissions value goes
    // into permissionChecker. A maintainer renaming either field must change these assignments to
    // match.
    instance.widgetStore = widgetRepositoryProvider.get();
    instance.categoryDao = categoryDaoProvider.get();
    instance.widgetManager = widgetManagerProvider.get();
    instance.permissionChecker = permissionsProvider.get();
    instance.reminderNotifier = reminderNotifierProvider.get();
  }

}
