/*
 * Dagger members injector that fills BadgeView's package-private renderer field from a Provider on
 * each injectMembers call. The null check on the provider is an assert, so it only fires with
 * assertions enabled; a null instance throws NullPointerException.
 */
package co.uk.dorvirex.notifyer.ui.customviews;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeViewInjector implements MembersInjector<BadgeView> {
  private final Provider<BadgeRenderer> provider;

  public BadgeViewInjector(Provider<BadgeRenderer> provider)
  {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BadgeView> create(Provider<BadgeRenderer> provider)
  {
    return new BadgeViewInjector(provider);
  }

  @Override
  public void injectMembers(BadgeView instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    instance.renderer = this.provider.get();
  }
}
