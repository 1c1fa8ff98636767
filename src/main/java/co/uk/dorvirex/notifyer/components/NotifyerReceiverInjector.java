/*
 * Member injector that sets NotifyerReceiver's calendarWidgetUpdater from a WidgetManager
 * provider; create wraps the constructor, and each injectMembers call fills the field again.
 */
package co.uk.dorvirex.notifyer.components;

import co.uk.dorvirex.notifyer.api.WidgetManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotifyerReceiverInjector implements MembersInjector<NotifyerReceiver> {
  /**
   * Set true in the static block, so the constructor's assert short-circuits and a null provider
   * is not rejected there.
   */
  private static final boolean $assertionsOff;

  private final Provider<WidgetManager> updaterProvider;

  public NotifyerReceiverInjector(Provider<WidgetManager> updaterProvider) {
    assert $assertionsOff || updaterProvider != null;
    this.updaterProvider = updaterProvider;
  }

  @Override
  public void injectMembers(NotifyerReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so sharing an instance depends on its scoping.
    instance.calendarWidgetUpdater = updaterProvider.get();
  }

  public static MembersInjector<NotifyerReceiver> create(Provider<WidgetManager> updaterProvider) {
    return new NotifyerReceiverInjector(updaterProvider);
  }

  static {
    $assertionsOff = true;
  }
}
