/*
 * Supplies a PreviewRenderer on demand. get() calls providePreviewRenderer, which takes a
 * WidgetViewBuilder from the provider, passes it to PreviewModule.bindPreviewRenderer and
 * null-checks the result. That module method returns its argument, so the renderer handed out is
 * the WidgetViewBuilder the provider gave.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.PreviewRenderer;
import co.uk.dorvirex.notifyer.count.WidgetViewBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PreviewRendererBindingFactory implements Factory {

    // Set to true in the static block, so both constructor checks never run.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final PreviewModule module;
    private final Provider<WidgetViewBuilder> provider;


    public PreviewRendererBindingFactory(PreviewModule module, Provider<WidgetViewBuilder> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // While $assertionsOff is true, neither check runs, and a null module or provider fails
        // later in providePreviewRenderer.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw instance is returned as Factory<PreviewRenderer> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<PreviewRenderer> create(PreviewModule module, Provider<WidgetViewBuilder> provider) {
        return new PreviewRendererBindingFactory(module, provider);
    }

    /**
     * Proxies {@link PreviewModule#bindPreviewRenderer(WidgetViewBuilder)}.
     */
    public PreviewRenderer providePreviewRenderer() {
        // The provider is asked on every call, with no caching. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.bindPreviewRenderer(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Untyped because the raw Factory is implemented; callers see PreviewRenderer only through
        // create.
        return providePreviewRenderer();
    }
}
