/*
 * A Dagger factory for WidgetRepository: get calls createRepository, which builds a new repository
 * from the Context the provider returns at that moment, so each call yields a separate instance.
 */
package co.uk.dorvirex.notifyer.data;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WidgetRepositoryFactory implements Factory<WidgetRepository> {
    private final Provider<Context> contextProvider;

    public WidgetRepositoryFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<WidgetRepository> create(
            Provider<Context> contextProvider) {
        return new WidgetRepositoryFactory(contextProvider);
    }

    public WidgetRepository createRepository() {
        return new WidgetRepository(contextProvider.get());
    }

    @Override
    public WidgetRepository get() {
        return createRepository();
    }
}
