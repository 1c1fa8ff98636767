package co.uk.dorvirex.notifyer.ui.activities;

import a.b_2;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import javax.a.a_2;

/**
 * Fills the categoryDao field of a SettingsActivity; the provider is named preferencesProvider but
 * supplies a CategoryDao.
 */
public final class SettingsActivityMembersInjector implements b_2<SettingsActivity> {
  private final a_2<CategoryDao> preferencesProvider;

  public SettingsActivityMembersInjector(
      a_2<CategoryDao> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static b_2<SettingsActivity> create(
      a_2<CategoryDao> preferencesProvider) {
    return new SettingsActivityMembersInjector(preferencesProvider);
  }

  @Override
  public void a(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This overwrites any earlier value on every call.
    instance.categoryDao = preferencesProvider.b();
  }
}
