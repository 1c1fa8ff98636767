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
 * Fills six fields of a BaseActivity from the matching providers. Provider names differ from the
 * fields they fill: dataStoreProvider fills widgetRepository, notifierProvider fills
 * introProgress, notificationsProvider fills widgetManager and messengerProvider fills
 * permissions.
 */
public final class MainActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<WidgetRepository> dataStoreProvider;
  private final Provider<IntroProgress> notifierProvider;
  private final Provider<WidgetManager> notificationsProvider;
  private final Provider<Permissions> messengerProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<IntentFactory> intentFactoryProvider;

  public MainActivityMembersInjector(
      Provider<WidgetRepository> dataStoreProvider,
      Provider<IntroProgress> notifierProvider,
      Provider<WidgetManager> notificationsProvider,
      Provider<Permissions> messengerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, with a NullPointerException on injection.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert notificationsProvider != null;
    this.notificationsProvider = notificationsProvider;
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Arguments are positional. Each provider has a different type argument, so passing them in the
   * wrong order does not compile.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<WidgetRepository> dataStoreProvider,
      Provider<IntroProgress> notifierProvider,
      Provider<WidgetManager> notificationsProvider,
      Provider<Permissions> messengerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new MainActivityMembersInjector(
        dataStoreProvider,
        notifierProvider,
        notificationsProvider,
        messengerProvider,
        notificationHelperProvider,
        intentFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance is rejected with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call overwrites all six fields, so injecting the same activity twice replaces the
    // earlier values.
    instance.widgetRepository = dataStoreProvider.get();
    instance.introProgress = notifierProvider.get();
    instance.widgetManager = notificationsProvider.get();
    instance.permissions = messengerProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }
}
