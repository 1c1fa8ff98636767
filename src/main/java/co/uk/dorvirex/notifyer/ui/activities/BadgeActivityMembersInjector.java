/*
 * Holds one CategoryDao provider and writes its result into BadgeActivity's categoryDao each time
 * injectMembers runs.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the categoryDao field of a BadgeActivity.
 */
public final class BadgeActivityMembersInjector implements MembersInjector<BadgeActivity> {
  private final Provider<CategoryDao> categoryDaoProvider;

  public BadgeActivityMembersInjector(Provider<CategoryDao> categoryDaoProvider) {
    // There is no null check, so a null provider only fails at the first injectMembers call.
    this.categoryDaoProvider = categoryDaoProvider;
  }

  public static MembersInjector<BadgeActivity> create(Provider<CategoryDao> categoryDaoProvider) {
    return new BadgeActivityMembersInjector(categoryDaoProvider);
  }

  @Override
  public void injectMembers(BadgeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly, so BadgeActivity's categoryDao must not be private, and a new dao is
    // requested on each call.
    instance.categoryDao = categoryDaoProvider.get();
  }
}
