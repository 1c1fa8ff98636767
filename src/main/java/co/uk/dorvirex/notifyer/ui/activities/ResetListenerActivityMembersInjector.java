package co.uk.dorvirex.notifyer.ui.activities;

import a.b_2;
import co.uk.dorvirex.notifyer.helpers.NotificationHelper;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import javax.a.a_2;

/**
 * Fills the intentFactory and notificationHelper fields of a ResetListenerActivity from their
 * providers.
 */
public final class ResetListenerActivityMembersInjector implements b_2<ResetListenerActivity> {
  private final a_2<IntentFactory> intentFactoryProvider;
  private final a_2<NotificationHelper> notificationHelperProvider;

  public ResetListenerActivityMembersInjector(
      a_2<IntentFactory> intentFactoryProvider,
      a_2<NotificationHelper> notificationHelperProvider) {
    // Asserts only run with assertions enabled, so a null provider may get through here and fail
    // on injection.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static b_2<ResetListenerActivity> create(
      a_2<IntentFactory> intentFactoryProvider,
      a_2<NotificationHelper> notificationHelperProvider) {
    return new ResetListenerActivityMembersInjector(intentFactoryProvider, notificationHelperProvider);
  }

  @Override
  public void a(ResetListenerActivity instance) {
    // A null instance fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intentFactory = intentFactoryProvider.b();
    instance.notificationHelper = notificationHelperProvider.b();
  }
}
