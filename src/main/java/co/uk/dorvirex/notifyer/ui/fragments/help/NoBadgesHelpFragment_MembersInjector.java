package co.uk.dorvirex.notifyer.ui.fragments.help;

import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NoBadgesHelpFragment's single intentFactory field from a stored provider. create and the
 * constructor only keep the provider; injectMembers asks it once per call.
 */
public final class NoBadgesHelpFragment_MembersInjector
    implements MembersInjector<NoBadgesHelpFragment> {
  private final Provider<IntentFactory> intentFactoryProvider;

  public NoBadgesHelpFragment_MembersInjector(Provider<IntentFactory> intentFactoryProvider) {
    // Enforced only when assertions are enabled.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  public static MembersInjector<NoBadgesHelpFragment> create(
      Provider<IntentFactory> intentFactoryProvider) {
    return new NoBadgesHelpFragment_MembersInjector(intentFactoryProvider);
  }

  @Override
  public void injectMembers(NoBadgesHelpFragment instance) {
    // A null fragment is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intentFactory = intentFactoryProvider.get();
  }
}
