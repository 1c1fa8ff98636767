/*
 * Supplies the application Context from an ApplicationModule and fails with NullPointerException
 * when the module returns null. The static create method wraps a module, and get forwards to
 * provideContext.
 */
package co.uk.dorvirex.notifyer.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ContextFactory implements Factory {

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ApplicationModule module;


    public ContextFactory(ApplicationModule module) {
        // Because $assertionsOff is true, this never throws, and a null module is only discovered
        // when provideContext dereferences it.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }


    // The raw Factory is returned as Factory<Context>; this unchecked conversion is covered by the
    // suppressed warnings.
    public static Factory<Context> create(ApplicationModule module) {
        return new ContextFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#getContext()}.
     */
    public Context provideContext() {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideContext();
    }
}
