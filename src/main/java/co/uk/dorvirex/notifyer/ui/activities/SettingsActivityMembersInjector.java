/*
 * A single-field members injector that keeps one CategoryDao provider and, on each injectMembers()
 * call, stores that provider's current value in the activity.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import dagger.MembersInjector;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import javax.inject.Provider;

/**
 * Fills the categoryDao field of a SettingsActivity.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<CategoryDao> categoryDaoProvider;

  public SettingsActivityMembersInjector(
      Provider<CategoryDao> categoryDaoProvider) {
    // This null check runs only when assertions are enabled.
    assert categoryDaoProvider != null;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<CategoryDao> categoryDaoProvider) {
    return new SettingsActivityMembersInjector(categoryDaoProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.categoryDao = categoryDaoProvider.get();
  }
}
