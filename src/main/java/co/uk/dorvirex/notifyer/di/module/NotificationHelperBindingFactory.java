/*
 * Supplies a NotificationHelper on demand. get() calls provideNotificationHelper, which takes a
 * NotificationCounter from the provider, passes it to BindingsModule.bindNotificationHelper and
 * returns the non-null result. Whether two calls share one instance depends only on the provider
 * and the module method, since this class keeps nothing between calls.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.count.NotificationCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NotificationHelperBindingFactory implements Factory {

    // True from static initialisation onward, so both null checks in the constructor are skipped
    // every time.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<NotificationCounter> provider;


    public NotificationHelperBindingFactory(BindingsModule module, Provider<NotificationCounter> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider is accepted here and fails only when
        // provideNotificationHelper runs.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw class is returned as Factory<NotificationHelper> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<NotificationHelper> create(BindingsModule module, Provider<NotificationCounter> provider) {
        return new NotificationHelperBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindNotificationHelper(NotificationCounter)}.
     */
    public NotificationHelper provideNotificationHelper() {
        // Each call obtains a NotificationCounter from the provider, with no caching. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(module.bindNotificationHelper(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory type is implemented; the typed view comes only
        // from create.
        return provideNotificationHelper();
    }
}
