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
public final class ReminderFactory implements Factory {

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<BitmapScaler> provider;


    public ReminderFactory(BindingsModule module, Provider<BitmapScaler> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // Neither null check runs while $assertionsOff is true, so a null module or provider
        // surfaces in provideReminder.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<BitmapConverter> create(BindingsModule module, Provider<BitmapScaler> provider) {
        return new ReminderFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindReminder(BitmapScaler)}.
     */
    public BitmapConverter provideReminder() {
        // Each call gets a BitmapScaler from the provider first. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindReminder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideReminder();
    }
}
