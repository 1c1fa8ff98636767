package co.uk.dorvirex.notifyer.ui.activities;

import dagger.MembersInjector;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import javax.inject.Provider;

/**
 * Fills the categoryDao field of a SettingsActivity; the provider is named preferencesProvider but
 * supplies a CategoryDao.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<CategoryDao> preferencesProvider;

  public SettingsActivityMembersInjector(
      Provider<CategoryDao> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<CategoryDao> preferencesProvider) {
    return new SettingsActivityMembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This overwrites any earlier value on every call.
    instance.categoryDao = preferencesProvider.get();
  }
}
