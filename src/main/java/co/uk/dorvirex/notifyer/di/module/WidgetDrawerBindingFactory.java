/*
 * Supplies a WidgetDrawer on demand. get() calls provideWidgetDrawer, which takes a WidgetUpdater
 * from the provider, passes it to BindingsModule.bindWidgetDrawer and returns the null-checked
 * result. The module and the provider are fixed at construction and read on every call.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.WidgetDrawer;
import co.uk.dorvirex.notifyer.count.WidgetUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WidgetDrawerBindingFactory implements Factory {

    // Fixed at true, so the AssertionError branches in the constructor are unreachable.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<WidgetUpdater> provider;


    public WidgetDrawerBindingFactory(BindingsModule module, Provider<WidgetUpdater> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // Both checks are skipped while $assertionsOff is true, so null arguments fail only inside
        // provideWidgetDrawer.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw instance is returned as Factory<WidgetDrawer> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<WidgetDrawer> create(BindingsModule module, Provider<WidgetUpdater> provider) {
        return new WidgetDrawerBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindWidgetDrawer(WidgetUpdater)}.
     */
    public WidgetDrawer provideWidgetDrawer() {
        // The provider is consulted on every call, with no caching. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindWidgetDrawer(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory type is implemented; the typed view comes only
        // from create.
        return provideWidgetDrawer();
    }
}
