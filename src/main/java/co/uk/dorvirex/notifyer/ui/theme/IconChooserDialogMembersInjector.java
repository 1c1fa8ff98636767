/*
 * A members injector that keeps one IconPackRepository provider and, on each injectMembers() call,
 * writes the provider's current value into IconChooserDialog.themeResolver.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import co.uk.dorvirex.notifyer.api.IconPackRepository;
import javax.inject.Provider;

public final class IconChooserDialogMembersInjector implements dagger.MembersInjector<IconChooserDialog> {
  private final Provider<IconPackRepository> themeResolverProvider;

  public IconChooserDialogMembersInjector(
      Provider<IconPackRepository> themeResolverProvider) {
    // A null provider is caught here only when assertions are enabled.
    assert themeResolverProvider != null;
    this.themeResolverProvider = themeResolverProvider;
  }

  public static dagger.MembersInjector<IconChooserDialog> create(
      Provider<IconPackRepository> themeResolverProvider) {
    return new IconChooserDialogMembersInjector(themeResolverProvider);
  }

  @Override
  public void injectMembers(IconChooserDialog instance) {
    // A null dialog throws before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeResolver = themeResolverProvider.get();
  }
}
