/*
 * Dagger factory that builds a SettingsDao from the Context its provider supplies; create wraps a
 * provider in a new factory.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsDaoFactory implements Factory<SettingsDao> {
    private final Provider<Context> provider;

    public SettingsDaoFactory(Provider<Context> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public SettingsDao get() {
        // Each call builds a new SettingsDao; nothing is cached here.
        return new SettingsDao(provider.get());
    }

    public static Factory<SettingsDao> create(Provider<Context> provider) {
        return new SettingsDaoFactory(provider);
    }
}
