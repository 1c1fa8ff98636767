/*
 * Binds the BitmapConverter interface to a BitmapScaler. get() pulls a BitmapScaler from the
 * provider, runs it through BindingsModule.bindBitmapConverter and returns the result once it has
 * passed the null check. Because the class implements the raw Factory type, its warnings are
 * suppressed, and create() gives callers the Factory<BitmapConverter> type.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.count.BitmapScaler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BitmapConverterBindingFactory implements Factory {

    // Fixed at true when the class is initialised, which disables both AssertionError branches in
    // the constructor.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<BitmapScaler> provider;


    public BitmapConverterBindingFactory(BindingsModule module, Provider<BitmapScaler> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // Neither null check runs while $assertionsOff is true, so a null module or provider
        // surfaces in provideBitmapConverter.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<BitmapConverter> create(BindingsModule module, Provider<BitmapScaler> provider) {
        return new BitmapConverterBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindBitmapConverter(BitmapScaler)}.
     */
    public BitmapConverter provideBitmapConverter() {
        // Each call gets a BitmapScaler from the provider first. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindBitmapConverter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // The raw-typed entry point. The Object it returns is the BitmapConverter produced by
        // provideBitmapConverter.
        return provideBitmapConverter();
    }
}
