/*
 * Dagger members injector that sets a ThemeChooser's iconPackRepository from a provider. The field
 * must be set before ThemeChooser's constructor reads it, which is why that constructor injects
 * first.
 */
package co.uk.dorvirex.notifyer.ui.chooser;

import co.uk.dorvirex.notifyer.api.IconPackRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the iconPackRepository field of a ThemeChooser.
 */
public final class ThemeChooserMembersInjector implements MembersInjector<ThemeChooser> {
  private final Provider<IconPackRepository> iconPackRepositoryProvider;

  public ThemeChooserMembersInjector(Provider<IconPackRepository> iconPackRepositoryProvider) {
    this.iconPackRepositoryProvider = iconPackRepositoryProvider;
  }

  public static MembersInjector<ThemeChooser> create(
      Provider<IconPackRepository> iconPackRepositoryProvider) {
    return new ThemeChooserMembersInjector(iconPackRepositoryProvider);
  }

  @Override
  public void injectMembers(ThemeChooser instance) {
    // A null instance fails at once, with a message, rather than later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether the same repository comes back depends on the
    // provider's scope.
    instance.iconPackRepository = iconPackRepositoryProvider.get();
  }
}
