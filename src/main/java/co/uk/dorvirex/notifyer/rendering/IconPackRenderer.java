/*
 * Loads one icon-pack drawable as a Bitmap. render gets the pack's Resources by package name and
 * hands them, together with the option's id, to the injected BitmapLoader. The constructor fills
 * context and iconLoader through the app component, and render relies on both being set.
 */
package co.uk.dorvirex.notifyer.rendering;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;

import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.model.Option;

/**
 * Draws the icons of an icon pack, as listed by IconPackRepository.getIconList, e.g. for the icon
 * grid of the theme icon screen. Both fields are written by IconPackRendererMembersInjector, so
 * they stay non-private.
 */
public class IconPackRenderer {

    Context context;
    BitmapLoader iconLoader;

    public IconPackRenderer(Context context) {
        // The argument is only used to reach the app component. The context field holds whatever
        // the injector supplies, which may be a different Context.
        Injection.getAppComponent(context).inject(this);
    }

    /**
     * Returns null when the pack is no longer installed or the drawable does not load.
     */
    public Bitmap render(ComponentName iconPack, Option option) {
        try {
            // Only the package name of iconPack is used; its class part plays no role in the
            // lookup.
            Resources packResources = context.getPackageManager().getResourcesForApplication(iconPack.getPackageName());
            return iconLoader.loadBitmap(packResources, option.id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
