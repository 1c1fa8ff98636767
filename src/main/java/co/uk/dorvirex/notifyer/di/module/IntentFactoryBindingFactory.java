/*
 * Supplies an IntentFactory on demand. get() calls provideIntentFactory, which takes a
 * DefaultIntentFactory from the provider, passes it to IntentModule.provideIntentFactory and
 * null-checks the result. That module method returns its argument unchanged, so the IntentFactory
 * handed out is the DefaultIntentFactory instance itself.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.launcher.DefaultIntentFactory;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IntentFactoryBindingFactory implements Factory {

    // Always true after static initialisation, which leaves the constructor's AssertionError
    // branches unreachable.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final IntentModule module;
    private final Provider<DefaultIntentFactory> provider;


    public IntentFactoryBindingFactory(IntentModule module, Provider<DefaultIntentFactory> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, neither check runs, and a null module or provider fails later
        // in provideIntentFactory.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // The raw instance is returned as Factory<IntentFactory> through an unchecked conversion,
    // which the class-level SuppressWarnings covers.
    public static Factory<IntentFactory> create(IntentModule module, Provider<DefaultIntentFactory> provider) {
        return new IntentFactoryBindingFactory(module, provider);
    }

    /**
     * Proxies {@link IntentModule#provideIntentFactory(DefaultIntentFactory)}.
     */
    public IntentFactory provideIntentFactory() {
        // provider.get() runs before the module call on every invocation. Whether it yields a new
        // instance depends on that provider.
        return Preconditions.checkNotNull(module.provideIntentFactory(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Untyped because the raw Factory interface is implemented; callers see the IntentFactory
        // type only through create.
        return provideIntentFactory();
    }
}
