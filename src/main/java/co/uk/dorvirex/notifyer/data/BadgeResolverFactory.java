/*
 * Dagger factory that builds a BadgeResolver around the BadgeDao its provider supplies; create
 * wraps a provider in a new factory.
 */
package co.uk.dorvirex.notifyer.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BadgeResolverFactory implements Factory<BadgeResolver> {
    private final Provider<BadgeDao> provider;

    public BadgeResolverFactory(Provider<BadgeDao> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public BadgeResolver get() {
        // Each call builds a new BadgeResolver; whether the BadgeDao is shared depends on the
        // provider passed in.
        return new BadgeResolver(provider.get());
    }

    public static Factory<BadgeResolver> create(Provider<BadgeDao> provider) {
        return new BadgeResolverFactory(provider);
    }
}
