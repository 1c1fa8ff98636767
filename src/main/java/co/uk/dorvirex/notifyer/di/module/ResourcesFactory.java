/*
 * Supplies the application's Resources from an ApplicationModule and throws NullPointerException
 * with the given message if the module yields null. The static create method builds it, and get
 * forwards to provideResources.
 */
package co.uk.dorvirex.notifyer.di.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ResourcesFactory implements Factory {

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ApplicationModule module;


    public ResourcesFactory(ApplicationModule module) {
        // Since $assertionsOff is set true, this check never throws, and the module is stored
        // unchecked.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }


    public static Factory<Resources> create(ApplicationModule module) {
        return new ResourcesFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#getResources()}.
     */
    public Resources provideResources() {
        // Calls getResources on every request, so nothing is cached in this factory.
        return Preconditions.checkNotNull(module.getResources(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideResources();
    }
}
