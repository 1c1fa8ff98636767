/*
 * Supplies a WidgetManager on demand. get() calls provideWidgetManager, which takes WidgetActions
 * from the provider, passes them to BindingsModule.bindWidgetManager and returns the result after
 * a null check. No value is cached, so each get() goes through the provider and the module again.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.count.WidgetActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WidgetManagerBindingFactory implements Factory {

    // True from static initialisation, so neither constructor assertion can fire.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<WidgetActions> provider;


    public WidgetManagerBindingFactory(BindingsModule module, Provider<WidgetActions> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider is accepted and only fails when
        // provideWidgetManager dereferences it.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw instance is returned as Factory<WidgetManager> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<WidgetManager> create(BindingsModule module, Provider<WidgetActions> provider) {
        return new WidgetManagerBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindWidgetManager(WidgetActions)}.
     */
    public WidgetManager provideWidgetManager() {
        // Each call asks the provider for WidgetActions first. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindWidgetManager(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory interface is implemented; create supplies the
        // WidgetManager type.
        return provideWidgetManager();
    }
}
