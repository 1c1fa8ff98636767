/*
 * Maps the BitmapLoader interface onto an ImageLoader. Each get() obtains an ImageLoader from its
 * provider, hands it to BindingsModule.bindBitmapLoader and returns what that yields unless it is
 * null. create() returns the instance as Factory<BitmapLoader>, giving the raw class a typed
 * interface; the suppressed warnings come from that raw implementation.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.count.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BitmapLoaderBindingFactory implements Factory {

    // True from class initialisation onward, so the guarded throws in the constructor never fire.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<ImageLoader> provider;


    public BitmapLoaderBindingFactory(BindingsModule module, Provider<ImageLoader> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // Skipped while $assertionsOff is true, so null arguments are stored and fail later in
        // provideBitmapLoader.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<BitmapLoader> create(BindingsModule module, Provider<ImageLoader> provider) {
        return new BitmapLoaderBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindBitmapLoader(ImageLoader)}.
     */
    public BitmapLoader provideBitmapLoader() {
        // Each call asks the provider for an ImageLoader first. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindBitmapLoader(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Satisfies the raw Factory interface by delegating, so the Object returned is a
        // BitmapLoader.
        return provideBitmapLoader();
    }
}
