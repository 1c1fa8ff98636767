package co.uk.dorvirex.notifyer.ui.activities;

import a.b_2;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.helpers.ColorPalette;
import co.uk.dorvirex.notifyer.helpers.ContactBinding;
import co.uk.dorvirex.notifyer.helpers.NotificationHelper;
import co.uk.dorvirex.notifyer.helpers.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import javax.a.a_2;

/**
 * Fills six fields of a BaseActivity from the matching providers. Provider names differ from the
 * fields they fill: dataStoreProvider fills widgetRepository, notifierProvider fills
 * contactBinding, notificationsProvider fills widgetManager and messengerProvider fills
 * colorPalette.
 */
public final class MainActivityMembersInjector implements b_2<BaseActivity> {
  private final a_2<WidgetRepository> dataStoreProvider;
  private final a_2<ContactBinding> notifierProvider;
  private final a_2<WidgetManager> notificationsProvider;
  private final a_2<ColorPalette> messengerProvider;
  private final a_2<NotificationHelper> notificationHelperProvider;
  private final a_2<IntentFactory> intentFactoryProvider;

  public MainActivityMembersInjector(
      a_2<WidgetRepository> dataStoreProvider,
      a_2<ContactBinding> notifierProvider,
      a_2<WidgetManager> notificationsProvider,
      a_2<ColorPalette> messengerProvider,
      a_2<NotificationHelper> notificationHelperProvider,
      a_2<IntentFactory> intentFactoryProvider) {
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
  public static b_2<BaseActivity> create(
      a_2<WidgetRepository> dataStoreProvider,
      a_2<ContactBinding> notifierProvider,
      a_2<WidgetManager> notificationsProvider,
      a_2<ColorPalette> messengerProvider,
      a_2<NotificationHelper> notificationHelperProvider,
      a_2<IntentFactory> intentFactoryProvider) {
    return new MainActivityMembersInjector(
        dataStoreProvider,
        notifierProvider,
        notificationsProvider,
        messengerProvider,
        notificationHelperProvider,
        intentFactoryProvider);
  }

  @Override
  public void a(BaseActivity instance) {
    // A null instance is rejected with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call overwrites all six fields, so injecting the same activity twice replaces the
    // earlier values.
    instance.widgetRepository = dataStoreProvider.b();
    instance.contactBinding = notifierProvider.b();
    instance.widgetManager = notificationsProvider.b();
    instance.colorPalette = messengerProvider.b();
    instance.notificationHelper = notificationHelperProvider.b();
    instance.intentFactory = intentFactoryProvider.b();
  }
}
