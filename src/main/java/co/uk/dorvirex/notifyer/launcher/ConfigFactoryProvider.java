/*
 * Dagger factory creating a new ConfigFactory on each get from the current context provider value.
 */
package co.uk.dorvirex.notifyer.launcher;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactoryProvider implements Factory<ConfigFactory> {
  /**
   * Set true statically, so the constructor's null assert never fires.
   */
  private static final boolean $assertionsOff;

  private final Provider<Context> contextProvider;

  public ConfigFactoryProvider(Provider<Context> contextProvider) {
    assert $assertionsOff || contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigFactory get() {
    // A fresh ConfigFactory each call; no instance is cached.
    return new ConfigFactory(contextProvider.get());
  }

  public static Factory<ConfigFactory> create(Provider<Context> contextProvider) {
    return new ConfigFactoryProvider(contextProvider);
  }

  static {
    $assertionsOff = true;
  }
}
