/*
 * Registers with Robolectric's package manager an activity in the app's own package that carries
 * the main action and the launcher theme category, so queries for icon packs find it. The returned
 * component is what callers store as a category's theme.
 */
package co.uk.dorvirex.notifyer.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the icon-pack stand-in for tests and the start command: an activity in the
 * "com.anddoes.launcher.THEME" category of the app's own package, whose resources hold the pack's
 * files (stubs/res: xml/appfilter, xml/shader, drawable/iconpack_*). Robolectric gives other
 * packages empty resources, so the pack lives in the app's package.
 */
public final class IconPackStandIn {

    public static ComponentName install(Context context) {
        ComponentName pack = new ComponentName(context.getPackageName(), "co.uk.dorvirex.notifyer.IconPackStandIn");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        // addActivityIfNotPresent keeps repeated installs in one run from adding a second entry;
        // the label is the name that pack lists show.
        packageManager.addActivityIfNotPresent(pack).nonLocalizedLabel = "Stand-in icon pack";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory("com.anddoes.launcher.THEME");
        // The intent filter is what makes the activity match intent queries for that category.
        packageManager.addIntentFilterForActivity(pack, filter);
        return pack;
    }
}
