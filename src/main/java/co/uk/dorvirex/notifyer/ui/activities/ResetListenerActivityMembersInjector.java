/*
 * A members injector that fills the intentFactory and notificationHelper fields of a
 * ResetListenerActivity from two providers held in final fields. create() or the constructor
 * builds it, and each injectMembers() call pulls one value from each provider.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import dagger.MembersInjector;
import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import javax.inject.Provider;

public final class ResetListenerActivityMembersInjector implements MembersInjector<ResetListenerActivity> {
  private final Provider<IntentFactory> intentFactoryProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;

  public ResetListenerActivityMembersInjector(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    // These asserts check the providers only when assertions are enabled at runtime.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<ResetListenerActivity> create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new ResetListenerActivityMembersInjector(intentFactoryProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(ResetListenerActivity instance) {
    // A null activity is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // intentFactory is set before notificationHelper, so if the second provider throws, the first
    // field is already assigned.
    instance.intentFactory = intentFactoryProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
  }
}
