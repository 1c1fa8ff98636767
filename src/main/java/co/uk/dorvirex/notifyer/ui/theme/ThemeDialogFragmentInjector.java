/*
 * Dagger members injector that sets ThemeDialogFragment's dataStore field from a CategoryDao
 * Provider each time injectMembers runs. The constructor's null check only fires with assertions
 * enabled; injecting into null throws NullPointerException.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeDialogFragmentInjector implements MembersInjector<ThemeDialogFragment> {
  private final Provider<CategoryDao> provider;
  
  public ThemeDialogFragmentInjector(Provider<CategoryDao> provider)
  {
    assert provider != null;
    this.provider = provider;
  }
  
  public static MembersInjector<ThemeDialogFragment> create(Provider<CategoryDao> provider)
  {
    return new ThemeDialogFragmentInjector(provider);
  }
  
  @Override
  public void injectMembers(ThemeDialogFragment instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    instance.dataStore = this.provider.get();
  }
}
