/*
 * Supplies an IconPackRepository on demand. get() calls provideIconPackRepository, which takes an
 * IconPackLoader from the injected provider, passes it to BindingsModule.bindIconPackRepository
 * and returns the result after a null check. Nothing is cached, so every get() repeats the whole
 * chain.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.count.IconPackLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IconPackRepositoryBindingFactory implements Factory {

    // Set to true once in the static block, so neither AssertionError branch in the constructor
    // can ever fire.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<IconPackLoader> provider;


    public IconPackRepositoryBindingFactory(BindingsModule module, Provider<IconPackLoader> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider passes here and fails later inside
        // provideIconPackRepository.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw class is returned as Factory<IconPackRepository> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<IconPackRepository> create(BindingsModule module, Provider<IconPackLoader> provider) {
        return new IconPackRepositoryBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindIconPackRepository(IconPackLoader)}.
     */
    public IconPackRepository provideIconPackRepository() {
        // Each call obtains an IconPackLoader from the provider first. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindIconPackRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the class implements the raw Factory type; only create exposes
        // the typed view.
        return provideIconPackRepository();
    }
}
