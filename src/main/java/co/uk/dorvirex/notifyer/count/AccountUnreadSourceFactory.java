package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import co.uk.dorvirex.notifyer.api.Permissions;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new AccountUnreadSource from the providers' current values.
 */
public final class AccountUnreadSourceFactory implements Factory<AccountUnreadSource> {
    private final Provider<Context> contextProvider;
    private final Provider<Permissions> permissionCheckerProvider;

    public AccountUnreadSourceFactory(
            Provider<Context> contextProvider,
            Provider<Permissions> permissionCheckerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionCheckerProvider != null;
        this.permissionCheckerProvider = permissionCheckerProvider;
    }

    @Override
    public AccountUnreadSource get() {
        return new AccountUnreadSource(contextProvider.get(), permissionCheckerProvider.get());
    }

    public static Factory<AccountUnreadSource> create(
            Provider<Context> contextProvider,
            Provider<Permissions> permissionCheckerProvider) {
        return new AccountUnreadSourceFactory(contextProvider, permissionCheckerProvider);
    }
}
