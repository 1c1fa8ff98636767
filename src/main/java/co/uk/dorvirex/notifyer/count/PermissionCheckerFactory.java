package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new PermissionChecker from the providers' current values.
 */
public final class PermissionCheckerFactory implements Factory<PermissionChecker> {
    private final Provider<Context> contextProvider;

    public PermissionCheckerFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PermissionChecker get() {
        return new PermissionChecker(contextProvider.get());
    }

    public static Factory<PermissionChecker> create(Provider<Context> contextProvider) {
        return new PermissionCheckerFactory(contextProvider);
    }
}
