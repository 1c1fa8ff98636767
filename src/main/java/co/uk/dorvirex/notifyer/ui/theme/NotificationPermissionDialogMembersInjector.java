package co.uk.dorvirex.notifyer.ui.theme;

import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import javax.a.a_2;

/**
 * Fills the intentFactory field of a NotificationPermissionDialog from its provider.
 */
public final class NotificationPermissionDialogMembersInjector implements a.b_2<NotificationPermissionDialog> {
  private final a_2<IntentFactory> intentFactoryProvider;

  public NotificationPermissionDialogMembersInjector(
      a_2<IntentFactory> intentFactoryProvider) {
    // Checked only when assertions are enabled.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static a.b_2<NotificationPermissionDialog> create(
      a_2<IntentFactory> intentFactoryProvider) {
    return new NotificationPermissionDialogMembersInjector(intentFactoryProvider);
  }

  @Override
  public void a(NotificationPermissionDialog instance) {
    // A null dialog is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intentFactory = intentFactoryProvider.b();
  }
}
