/*
 * Dagger factory that builds a CategoryDao from the Context its provider supplies; create wraps a
 * provider in a new factory.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryDaoFactory implements Factory<CategoryDao> {
    private final Provider<Context> provider;

    public CategoryDaoFactory(Provider<Context> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public CategoryDao get() {
        // Each call builds a new CategoryDao; nothing is cached here.
        return new CategoryDao(provider.get());
    }

    public static Factory<CategoryDao> create(Provider<Context> provider) {
        return new CategoryDaoFactory(provider);
    }
}
