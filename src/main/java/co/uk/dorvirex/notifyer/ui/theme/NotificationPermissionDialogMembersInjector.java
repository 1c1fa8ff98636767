/*
 * A members injector holding one IntentFactory provider. Each injectMembers() call stores that
 * provider's current value in the dialog's intentFactory field.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import javax.inject.Provider;

public final class NotificationPermissionDialogMembersInjector implements dagger.MembersInjector<NotificationPermissionDialog> {
  private final Provider<IntentFactory> intentFactoryProvider;

  public NotificationPermissionDialogMembersInjector(
      Provider<IntentFactory> intentFactoryProvider) {
    // This assert guards against a null provider only when assertions are enabled.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static dagger.MembersInjector<NotificationPermissionDialog> create(
      Provider<IntentFactory> intentFactoryProvider) {
    return new NotificationPermissionDialogMembersInjector(intentFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationPermissionDialog instance) {
    // A null dialog throws NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intentFactory = intentFactoryProvider.get();
  }
}
