/*
 * Sets the single injected field of a SelectThemeIconFragment. The provider passed at construction
 * is asked for one IconPackRepository on each injectMembers call.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.api.IconPackRepository;

import javax.inject.Provider;

public final class SelectThemeIconFragmentMembersInjector implements MembersInjector<SelectThemeIconFragment> {
  private final Provider<IconPackRepository> iconPackRepositoryProvider;

  public SelectThemeIconFragmentMembersInjector(Provider<IconPackRepository> iconPackRepositoryProvider) {  
    // Checked only when assertions are enabled.
    assert iconPackRepositoryProvider != null;
    this.iconPackRepositoryProvider = iconPackRepositoryProvider;
  }

  public static MembersInjector<SelectThemeIconFragment> create(Provider<IconPackRepository> iconPackRepositoryProvider) {  
      return new SelectThemeIconFragmentMembersInjector(iconPackRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectThemeIconFragment instance) {
    // Rejects a null target before the provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.iconPackRepository = iconPackRepositoryProvider.get();
  }

}
