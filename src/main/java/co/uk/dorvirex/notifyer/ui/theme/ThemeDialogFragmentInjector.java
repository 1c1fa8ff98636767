package co.uk.dorvirex.notifyer.ui.theme;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ThemeDialogFragment.dataStore from the provider.
 */
public final class ThemeDialogFragmentInjector implements MembersInjector<ThemeDialogFragment> {
  private final Provider<CategoryDao> provider;
  
  public ThemeDialogFragmentInjector(Provider<CategoryDao> paramProvider)
  {
    // This is an assert, so the null check runs only when assertions are enabled.
    assert paramProvider != null;
    this.provider = paramProvider;
  }
  
  public static MembersInjector<ThemeDialogFragment> create(Provider<CategoryDao> paramProvider)
  {
    return new ThemeDialogFragmentInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(ThemeDialogFragment paramThemeDialogFragment)
  {
    if (paramThemeDialogFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Each injection calls get() again, so the provider's scope decides whether fragments share
    // one CategoryDao.
    paramThemeDialogFragment.dataStore = this.provider.get();
  }
}
