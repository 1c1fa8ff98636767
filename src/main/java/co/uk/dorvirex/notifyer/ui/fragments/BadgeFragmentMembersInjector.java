/*
 * Fills the six injected fields of a BadgeFragment from six javax.inject Providers. The
 * constructor, or create(...), stores the providers once. Each later injectMembers call asks every
 * provider for a value with get() and writes it straight into the fragment's fields, in a fixed
 * order, so the fragment only ever holds the values and never the providers.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.data.BadgeDao;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

public final class BadgeFragmentMembersInjector implements MembersInjector<BadgeFragment> {
  private final Provider<BadgeDao> badgeDaoProvider;

  private final Provider<BadgeRenderer> badgeRendererProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<WidgetManager> widgetManagerProvider;

  private final Provider<Dimensions> dimensionsProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public BadgeFragmentMembersInjector(
      Provider<BadgeDao> badgeDaoProvider,
      Provider<BadgeRenderer> badgeRendererProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<Dimensions> dimensionsProvider,
      Provider<IntentFactory> intentFactoryProvider) {  
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and fails with a NullPointerException at its first get() inside injectMembers.
    assert badgeDaoProvider != null;
    this.badgeDaoProvider = badgeDaoProvider;   
    assert badgeRendererProvider != null;
    this.badgeRendererProvider = badgeRendererProvider;   
    assert categoryDaoProvider != null;
    this.categoryDaoProvider = categoryDaoProvider;   
    assert widgetManagerProvider != null;
    this.widgetManagerProvider = widgetManagerProvider;   
    assert dimensionsProvider != null;
    this.dimensionsProvider = dimensionsProvider;   
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the result typed as
   * MembersInjector<BadgeFragment>.
   */
  public static MembersInjector<BadgeFragment> create(
      Provider<BadgeDao> badgeDaoProvider,
      Provider<BadgeRenderer> badgeRendererProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<Dimensions> dimensionsProvider,
      Provider<IntentFactory> intentFactoryProvider) {  
      return new BadgeFragmentMembersInjector(
        badgeDaoProvider, badgeRendererProvider, categoryDaoProvider, widgetManagerProvider, dimensionsProvider, intentFactoryProvider);
  }

  @Override
  public void injectMembers(BadgeFragment instance) {
    // The null check comes before any get(), so no provider is asked for a value when there is no
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The BadgeDao lands in the field named badgeRepository, and the other five fields match their
    // provider's type. Calling injectMembers again overwrites every field with whatever each
    // provider hands back at that moment.
    instance.badgeRepository = badgeDaoProvider.get();
    instance.badgeRenderer = badgeRendererProvider.get();
    instance.categoryDao = categoryDaoProvider.get();
    instance.widgetManager = widgetManagerProvider.get();
    instance.dimensions = dimensionsProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
  }

}
