package co.uk.dorvirex.notifyer.ui.theme;

import co.uk.dorvirex.notifyer.helpers.IconPackRepository;
import javax.a.a_2;

/**
 * Fills the themeResolver field of an IconChooserDialog from its provider.
 */
public final class IconChooserDialogMembersInjector implements a.b_2<IconChooserDialog> {
  private final a_2<IconPackRepository> themeResolverProvider;

  public IconChooserDialogMembersInjector(
      a_2<IconPackRepository> themeResolverProvider) {
    // Checked only when assertions are enabled.
    assert themeResolverProvider != null;
    this.themeResolverProvider = themeResolverProvider;
  }

  public static a.b_2<IconChooserDialog> create(
      a_2<IconPackRepository> themeResolverProvider) {
    return new IconChooserDialogMembersInjector(themeResolverProvider);
  }

  @Override
  public void a(IconChooserDialog instance) {
    // A null dialog is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.themeResolver = themeResolverProvider.b();
  }
}
