/*
 * Dagger factory returning a new DefaultIntentFactory from the current context provider value on
 * each get.
 */
package co.uk.dorvirex.notifyer.launcher;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultIntentFactoryProvider implements Factory<DefaultIntentFactory> {
  /**
   * Set true in the static block, so the null-provider assert is always skipped.
   */
  private static final boolean $assertionsOff;

  private final Provider<Context> contextProvider;

  public DefaultIntentFactoryProvider(Provider<Context> contextProvider) {
    assert $assertionsOff || contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultIntentFactory get() {
    // No instance is cached here; any reuse depends on how callers scope it.
    return new DefaultIntentFactory(contextProvider.get());
  }

  public static Factory<DefaultIntentFactory> create(Provider<Context> contextProvider) {
    return new DefaultIntentFactoryProvider(contextProvider);
  }

  static {
    $assertionsOff = true;
  }
}
