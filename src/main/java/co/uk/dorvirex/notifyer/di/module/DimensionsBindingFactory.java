/*
 * Exposes the Dimensions interface backed by a DimensionConverter. Every get() takes a converter
 * from the provider, routes it through BindingsModule.bindDimensions and returns the result after
 * a null check. The class is declared against the raw Factory type, hence the suppressed warnings,
 * while create() returns it as Factory<Dimensions>.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.count.DimensionConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DimensionsBindingFactory implements Factory {

    // Always true once the static block has run, so the constructor never throws AssertionError
    // whatever it is passed.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<DimensionConverter> provider;


    public DimensionsBindingFactory(BindingsModule module, Provider<DimensionConverter> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // While $assertionsOff is true, neither check runs, and a null module or provider fails
        // later in provideDimensions.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<Dimensions> create(BindingsModule module, Provider<DimensionConverter> provider) {
        return new DimensionsBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindDimensions(DimensionConverter)}.
     */
    public Dimensions provideDimensions() {
        // Each call obtains a DimensionConverter from the provider first, with no caching. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(module.bindDimensions(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Raw-interface entry point. The Object it returns is the Dimensions from
        // provideDimensions.
        return provideDimensions();
    }
}
