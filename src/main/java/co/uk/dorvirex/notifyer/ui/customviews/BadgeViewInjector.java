package co.uk.dorvirex.notifyer.ui.customviews;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BadgeView.renderer from the provider.
 */
public final class BadgeViewInjector implements MembersInjector<BadgeView> {
  private final Provider<BadgeRenderer> provider;

  public BadgeViewInjector(Provider<BadgeRenderer> paramProvider)
  {
    // This is an assert, active only when assertions are enabled.
    assert paramProvider != null;
    this.provider = paramProvider;
  }

  public static MembersInjector<BadgeView> create(Provider<BadgeRenderer> paramProvider)
  {
    return new BadgeViewInjector(paramProvider);
  }

  @Override
  public void injectMembers(BadgeView paramBadgeView)
  {
    // A null target fails here with an explicit message instead of at the field write.
    if (paramBadgeView == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramBadgeView.renderer = this.provider.get();
  }
}
