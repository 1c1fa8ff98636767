package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.api.IconPackRepository;

import javax.inject.Provider;

/**
 * Sets SelectThemeIconFragment's one injected field, asking the provider again on each call.
 */
public final class SelectThemeIconFragmentMembersInjector implements MembersInjector<SelectThemeIconFragment> {
  private final Provider<IconPackRepository> themeIconProvider;

  public SelectThemeIconFragmentMembersInjector(Provider<IconPackRepository> themeIconProvider) {  
    assert themeIconProvider != null;
    this.themeIconProvider = themeIconProvider;
  }

  public static MembersInjector<SelectThemeIconFragment> create(Provider<IconPackRepository> themeIconProvider) {  
      return new SelectThemeIconFragmentMembersInjector(themeIconProvider);
  }

  @Override
  public void injectMembers(SelectThemeIconFragment instance) {
    // A null target fails here at once, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.iconPackRepository = themeIconProvider.get();
  }

}
