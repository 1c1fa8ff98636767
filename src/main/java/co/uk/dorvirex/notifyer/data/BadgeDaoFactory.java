/*
 * Dagger factory that builds a BadgeDao from the Context its provider supplies; create wraps a
 * provider in a new factory.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BadgeDaoFactory implements Factory<BadgeDao> {
    private final Provider<Context> provider;

    public BadgeDaoFactory(Provider<Context> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public BadgeDao get() {
        // Each call builds a new BadgeDao; nothing is cached here.
        return new BadgeDao(provider.get());
    }

    public static Factory<BadgeDao> create(Provider<Context> provider) {
        return new BadgeDaoFactory(provider);
    }
}
