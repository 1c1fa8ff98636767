/*
 * Copies a Context and a BitmapLoader from their providers into an IconPackRenderer's fields.
 * create builds an injector from the two providers, and each injectMembers call writes both fields
 * again.
 */
package co.uk.dorvirex.notifyer.rendering;

import android.content.Context;

import co.uk.dorvirex.notifyer.api.BitmapLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The members injector behind inject(IconPackRenderer). It writes the fields
 * directly, so it has to stay in the same package as IconPackRenderer.
 */
public final class IconPackRendererMembersInjector implements MembersInjector<IconPackRenderer> {
    private final Provider<Context> contextProvider;
    private final Provider<BitmapLoader> iconLoaderProvider;

    public IconPackRendererMembersInjector(Provider<Context> contextProvider, Provider<BitmapLoader> iconLoaderProvider) {
        // Plain Java asserts only run when assertions are enabled in the runtime, so a null
        // provider is normally stored unchecked and fails on the first injection.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert iconLoaderProvider != null;
        this.iconLoaderProvider = iconLoaderProvider;
    }

    @Override
    public void injectMembers(IconPackRenderer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are asked on every injection, so whether two renderers share a Context or
        // a loader depends on those providers alone.
        instance.context = contextProvider.get();
        instance.iconLoader = iconLoaderProvider.get();
    }

    public static MembersInjector<IconPackRenderer> create(Provider<Context> contextProvider, Provider<BitmapLoader> iconLoaderProvider) {
        return new IconPackRendererMembersInjector(contextProvider, iconLoaderProvider);
    }
}
