/*
 * A Dagger MembersInjector that copies one value from each of six providers into the matching
 * package-visible fields of a BaseActivity. Callers build it with create() or the constructor,
 * which keeps the six providers in final fields. Later, injectMembers() is called on an activity
 * that already exists and asks each provider for a value at that moment. The injector holds the
 * providers rather than their values, so each call gets whatever the providers return on that
 * call.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import dagger.MembersInjector;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import javax.inject.Provider;

/**
 * Fills six fields of a BaseActivity from the matching providers.
 */
public final class MainActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;
  private final Provider<IntroProgress> introProgressProvider;
  private final Provider<WidgetManager> widgetManagerProvider;
  private final Provider<Permissions> permissionsProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<IntentFactory> intentFactoryProvider;

  public MainActivityMembersInjector(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<IntroProgress> introProgressProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    // These asserts run only when assertions are enabled in the JVM. Otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers().
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    assert introProgressProvider != null;
    this.introProgressProvider = introProgressProvider;
    assert widgetManagerProvider != null;
    this.widgetManagerProvider = widgetManagerProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * This static factory returns the interface type and passes the six providers on in the same
   * order the constructor takes them.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<IntroProgress> introProgressProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new MainActivityMembersInjector(
        widgetRepositoryProvider,
        introProgressProvider,
        widgetManagerProvider,
        permissionsProvider,
        notificationHelperProvider,
        intentFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order. If one provider throws, the fields before it are
    // already set and the rest are left unchanged.
    instance.widgetRepository = widgetRepositoryProvider.get();
    instance.introProgress = introProgressProvider.get();
    instance.widgetManager = widgetManagerProvider.get();
    instance.permissions = permissionsProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }
}
