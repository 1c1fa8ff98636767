/*
 * Supplies a MissedEventSource on demand. get() calls provideMissedEventSource, which takes a
 * DefaultMissedEventSource from the provider, passes it to BindingsModule.bindMissedEventSource
 * and null-checks what comes back. Nothing is stored between calls, so each get() asks the
 * provider again and returns whatever the module produces from that instance.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.MissedEventSource;
import co.uk.dorvirex.notifyer.count.DefaultMissedEventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MissedEventSourceBindingFactory implements Factory {

    // Fixed at true in the static block, so the constructor's AssertionError branches never run.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<DefaultMissedEventSource> provider;


    public MissedEventSourceBindingFactory(BindingsModule module, Provider<DefaultMissedEventSource> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // Both checks are skipped while $assertionsOff is true, so null arguments are stored and
        // fail inside provideMissedEventSource.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw instance is returned as Factory<MissedEventSource> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<MissedEventSource> create(BindingsModule module, Provider<DefaultMissedEventSource> provider) {
        return new MissedEventSourceBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindMissedEventSource(DefaultMissedEventSource)}.
     */
    public MissedEventSource provideMissedEventSource() {
        // Each call obtains a DefaultMissedEventSource from the provider first. A null result
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindMissedEventSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the class implements the raw Factory; callers get the
        // MissedEventSource type through create.
        return provideMissedEventSource();
    }
}
