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
public final class StatusFactory implements Factory {

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<IconPackLoader> provider;


    public StatusFactory(BindingsModule module, Provider<IconPackLoader> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider passes here and fails later inside
        // provideStatus.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<IconPackRepository> create(BindingsModule module, Provider<IconPackLoader> provider) {
        return new StatusFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindStatus(IconPackLoader)}.
     */
    public IconPackRepository provideStatus() {
        // Each call obtains an IconPackLoader from the provider first. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindStatus(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideStatus();
    }
}
