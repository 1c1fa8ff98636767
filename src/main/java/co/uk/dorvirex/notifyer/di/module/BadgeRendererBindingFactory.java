/*
 * Exposes a BadgeRenderer binding. Each get() takes a DefaultBadgeRenderer from the provider,
 * passes it to BindingsModule.bindBadgeRenderer and returns the result only if it is non-null. The
 * class implements the raw Factory type, which is why unchecked and rawtypes warnings are
 * suppressed, and create() hands it back as Factory<BadgeRenderer>.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.count.DefaultBadgeRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BadgeRendererBindingFactory implements Factory {

    // Set to true in the static block and never changed, so the constructor's AssertionError
    // branches are never taken.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<DefaultBadgeRenderer> provider;


    public BadgeRendererBindingFactory(BindingsModule module, Provider<DefaultBadgeRenderer> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider is accepted here and fails only
        // inside provideBadgeRenderer.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<BadgeRenderer> create(BindingsModule module, Provider<DefaultBadgeRenderer> provider) {
        return new BadgeRendererBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindBadgeRenderer(DefaultBadgeRenderer)}.
     */
    public BadgeRenderer provideBadgeRenderer() {
        // Asks the provider on every call, with no caching. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindBadgeRenderer(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the interface is raw. The value is always what
        // provideBadgeRenderer returned.
        return provideBadgeRenderer();
    }
}
