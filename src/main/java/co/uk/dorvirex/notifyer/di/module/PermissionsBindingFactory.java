/*
 * Supplies Permissions on demand. get() calls providePermissions, which takes a PermissionChecker
 * from the provider, passes it to BindingsModule.bindPermissions and returns the result after a
 * null check. The class holds no result between calls; the module and the provider are its only
 * state.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.count.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PermissionsBindingFactory implements Factory {

    // Assigned true once, which makes both constructor assertions unreachable.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<PermissionChecker> provider;


    public PermissionsBindingFactory(BindingsModule module, Provider<PermissionChecker> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // Neither null check runs while $assertionsOff is true, so a null module or provider
        // surfaces in providePermissions.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw instance is returned as Factory<Permissions> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<Permissions> create(BindingsModule module, Provider<PermissionChecker> provider) {
        return new PermissionsBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindPermissions(PermissionChecker)}.
     */
    public Permissions providePermissions() {
        // The provider is asked again on every call. A null result throws NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(module.bindPermissions(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory interface is implemented; only create gives the
        // Permissions type.
        return providePermissions();
    }
}
