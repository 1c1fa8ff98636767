/*
 * Turns a widget's stored icon choice into an IconBundle of bitmaps. loadIcon reads
 * widget.iconSource and takes one of three routes: load a saved file, pull a named drawable from
 * another package, or walk an icon pack's appfilter XML. The appfilter walk either finds a per-app
 * or calendar drawable, or falls back to the app's activity icon decorated with the pack's scale,
 * shader, back and upon layers. A missing icon pack surfaces as IconPackNotFoundException, which
 * loadIcon answers by clearing the pack from the category. getIconList uses the same appfilter
 * parser to list a pack's drawables.
 */
package co.uk.dorvirex.notifyer.count;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;

import co.uk.dorvirex.notifyer.errors.IconPackNotFoundException;
import co.uk.dorvirex.notifyer.api.CalendarIndex;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.util.ShaderParser;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.IconBundle;
import co.uk.dorvirex.notifyer.model.Option;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.data.CategoryDao;

import dagger.Lazy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Builds widget icons from one of four sources, chosen by widget.iconSource: a saved gallery file,
 * a theme drawable, an icon pack's appfilter, or the app's own activity icon.
 */
public class IconPackLoader implements IconPackRepository {

    private Context context;
    private Resources resources;
    private CategoryDao dataStore;
    private BitmapLoader bitmapLoader;
    private BitmapConverter bitmapScaler;
    /**
     * Fetched only on first use, so a CalendarIndex is obtained only once an appfilter calendar
     * entry matches. Its index supplies the suffix of the calendar drawable name.
     */
    private Lazy<CalendarIndex> indexProvider;

    public IconPackLoader(Context context, Resources resources, CategoryDao dataStore, BitmapLoader bitmapLoader, BitmapConverter bitmapScaler, Lazy<CalendarIndex> indexProvider){
        this.context = context;
        this.resources = resources;
        this.dataStore = dataStore;
        this.bitmapLoader = bitmapLoader;
        this.bitmapScaler = bitmapScaler;
        this.indexProvider = indexProvider;
    }

    /**
     * Returns null when the package has no drawable of that name. A missing package becomes
     * IconPackNotFoundException, so loadIcon can fall back to the activity icon.
     */
    private Bitmap loadPackageBitmap(ComponentName componentName, String drawableName) throws IconPackNotFoundException {
        try {
            Resources packageResources = context.getPackageManager().getResourcesForApplication(componentName.getPackageName());
            // getIdentifier returns 0 when the package has no drawable of that name, which is why
            // this can return null rather than throw.
            int id = packageResources.getIdentifier(drawableName, "drawable", componentName.getPackageName());
            if (id != 0) {
                return bitmapLoader.loadBitmap(packageResources, id);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IconPackNotFoundException();
        }
        return null;
    }

    /**
     * Same lookup as loadPackageBitmap but against Resources the caller already holds, so there is
     * no package lookup to fail here. A name with no drawable yields null.
     */
    private Bitmap loadBitmap(Resources resources, String icon, String packageName){
        int id = resources.getIdentifier(icon, "drawable", packageName);
        if (id != 0){
            return bitmapLoader.loadBitmap(resources, id);
        }
        return null;
    }

    /**
     * Uses the pack's optional res/xml/shader. The input bitmap comes back unchanged when the pack
     * has no shader resource or parsing yields null. Exceptions from applying the shader are
     * swallowed, so the input is also returned then.
     */
    private Bitmap applyShaderXml(Bitmap bitmap, Resources resources, String packageName){
        int id = resources.getIdentifier("shader", "xml", packageName);
        ShaderParser.Shader shader = null;
        if (id != 0){
            shader = ShaderParser.parse(resources.getXml(id));
        }
        if (shader != null) {
            try {
                return ShaderParser.apply(bitmap, shader);
            } catch (Exception ignored) {}
        }
        return bitmap;
    }

    /**
     * Resolves the icon for original from the pack's appfilter. Returns null when the pack has no
     * readable appfilter or parsing fails, and throws IconPackNotFoundException when the pack is not
     * installed.
     */
    private IconBundle loadAppFilterIcons(ComponentName iconPack, ComponentName original) throws IconPackNotFoundException {
        try {
            String packageName = iconPack.getPackageName();
            Resources packageResources = context.getPackageManager().getResourcesForApplication(packageName);
            // The parser comes from res/xml/appfilter or else assets/appfilter.xml. When neither
            // opens, the method returns null rather than an empty bundle.
            XmlPullParser parser = getAppFilterParser(packageResources, packageName);
            if (parser == null) {
                return null;
            }

            IconBundle iconBundle = new IconBundle();
            int eventType = parser.getEventType();
            boolean calendar = false;
            boolean itemFound = false;
            String backIcon = null;
            // Stays 0 unless a scale tag appears. Both 0 and 1 leave the fallback icon at its
            // size.
            float scale = 0;
            String uponIcon = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "iconback":
                            // Only the first attribute's value is taken, whatever that attribute
                            // is named.
                            backIcon = parser.getAttributeValue(null, parser.getAttributeName(0));
                            break;
                        case "iconmask":
                            // The mask is read but not applied
                            parser.getAttributeValue(null, parser.getAttributeName(0));
                            break;
                        case "iconupon":
                            uponIcon = parser.getAttributeValue(null, parser.getAttributeName(0));
                            break;
                        case "scale":
                            scale = Float.parseFloat(parser.getAttributeValue(null, "factor"));
                            break;
                        case "calendar": {
                            String component = parser.getAttributeValue(null, "component");

                            // ComponentName.toString yields ComponentInfo{package/class}, so
                            // appfilter entries must be written in exactly that form to match.
                            if (component.equals(original.toString())) {
                                // The name is the prefix followed by the current index: prefix
                                // "cal_" with index 7 gives "cal_7".
                                String drawableName = String.format("%s%s", parser.getAttributeValue(null, "prefix"),
                                        indexProvider.get().getIndex());
                                int id = packageResources.getIdentifier(drawableName, "drawable", packageName);
                                if (id != 0) {
                                    iconBundle.icon = bitmapLoader.loadBitmap(packageResources, id);
                                    // The index advances only after a drawable was found, so a
                                    // missing name does not use up a value.
                                    indexProvider.get().increment();
                                    calendar = true;
                                }
                            }
                            break;
                        }
                        case "item": {
                            String component = parser.getAttributeValue(null, "component");

                            if (component.equals(original.toString())) {
                                int id = packageResources.getIdentifier(parser.getAttributeValue(null,
                                        "drawable"), "drawable", packageName);
                                if (id != 0) {
                                    iconBundle.icon = bitmapLoader.loadBitmap(packageResources, id);
                                    // Parsing continues after a match, so a later matching item
                                    // replaces this icon, and a later calendar match ends the
                                    // walk.
                                    itemFound = true;
                                }
                            }
                            break;
                        }
                    }
                }

                // A calendar match ends the walk at once. The fallback below is then skipped, so
                // scale, back and upon values read so far go unused.
                if (calendar){
                    break;
                }
                eventType = parser.next();
            }

            // Without a matching icon, the app's own icon is scaled, shaded and layered by the pack
            if (!calendar && !itemFound) {
                Bitmap bitmap = loadActivityIcon(original);

                // Example: factor 0.8 passes 0.8 to the scaler, while a missing tag (0) or factor
                // 1 skips scaling.
                if (scale != 0 && scale != 1) {
                    bitmap = bitmapScaler.scale(bitmap, scale);
                }

                iconBundle.icon = applyShaderXml(bitmap, packageResources, packageName);
                if (backIcon != null) {
                    iconBundle.backIcon = loadBitmap(packageResources, backIcon, packageName);
                }

                if (uponIcon != null) {
                    iconBundle.uponIcon = loadBitmap(packageResources, uponIcon, packageName);
                }
            }
            return iconBundle;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IconPackNotFoundException();
        } catch (XmlPullParserException | IOException e) {
            return null;
        }
    }

    private XmlPullParser getAppFilterParser(Resources resources, String packageName){
        return openXmlParser(resources, packageName, "appfilter");
    }

    /**
     * getIconResource gives the activity's own icon, or the application icon when the activity
     * declares none. A component that no longer resolves returns null.
     */
    private Bitmap loadActivityIcon(ComponentName componentName){
        try {
            PackageManager manager = context.getPackageManager();
            ActivityInfo activity = manager.getActivityInfo(componentName, 0);
            int id = activity.getIconResource();
            Resources packageResources = manager.getResourcesForApplication(componentName.getPackageName());
            return bitmapLoader.loadBitmap(packageResources, id);
        } catch (PackageManager.NameNotFoundException ignored) {}
        return null;
    }

    private XmlPullParser openXmlParser(Resources resources, String packageName, String file) {
        try {
            XmlPullParser xml = null;
            int id = resources.getIdentifier(file, "xml", packageName);
            if (id != 0) {
                xml = resources.getXml(id);
            }
            if (xml == null) {
                InputStream inputStream = resources.getAssets().open(file + ".xml");

                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                xml = factory.newPullParser();
                xml.setInput(inputStream, "utf-8");
            }
            return xml;
        } catch (XmlPullParserException | IOException ignored) {}
        return null;
    }

    /**
     * An IconPackNotFoundException from any branch clears the category's icon pack and falls back
     * to the app's activity icon.
     */
    @Override
    public IconBundle loadIcon(Widget widget){
        // The category is read up front because the catch below clears its icon pack and saves it.
        Category category = dataStore.findById(widget.categoryId);

        IconBundle iconBundle = new IconBundle();

        Bitmap bitmap;
        try{
            switch(widget.iconSource){
                case "gallery":
                    // For gallery icons, widget.fileName is the key that setGalleryIcon saved the
                    // bitmap under.
                    bitmap = bitmapLoader.loadFromPath(widget.fileName);
                    iconBundle.icon = bitmap;
                    break;
                case "theme":
                    // iconInfo holds "component,name" as written by setThemeIcon. Any split other
                    // than exactly two parts, such as a name containing a comma, returns null
                    // instead of a bundle.
                    String[] bits = widget.iconInfo.split(",");
                    if (bits.length != 2){
                        return null;
                    }
                    // The component is unflattened from package/class form, and only its package
                    // is used to find the drawable.
                    bitmap = loadPackageBitmap(ComponentName.unflattenFromString(bits[0]), bits[1]);
                    iconBundle.icon = bitmap;
                    break;
                default:
                    ComponentName iconPack = category.getComponentName();
                    if (iconPack == null) {
                        bitmap = loadActivityIcon(widget.componentName);
                        iconBundle.icon = bitmap;
                        break;
                    }
                    // Replaces the empty bundle. This is null when the appfilter cannot be opened
                    // or parsed, and loadIcon then returns null.
                    iconBundle = loadAppFilterIcons(iconPack, widget.componentName);
                    break;
            }
        } catch (IconPackNotFoundException ignored) {
            // Clearing and saving the pack sends later loads for this category straight to the
            // activity icon. The bundle here is still the fresh one, because the throwing call
            // never assigned its result.
            category.setComponentName(null);
            dataStore.update(category);
            bitmap = loadActivityIcon(widget.componentName);
            iconBundle.icon = bitmap;
        }
        return iconBundle;
    }

    /**
     * Lists activities answering ACTION_MAIN with the theme category string, sorted by display
     * label.
     */
    @Override
    public List<ResolveInfo> getThemeActivities() {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory("com.anddoes.launcher.THEME");
        List<ResolveInfo> themes = packageManager.queryIntentActivities(mainIntent, 0);
        Collections.sort(themes, new ResolveInfo.DisplayNameComparator(packageManager));
        return themes;
    }

    /**
     * Returns one Option of resource id and name per appfilter item drawable. Only adjacent
     * repeats are skipped: items a, a, b, a give a, b, a. Names with no drawable are dropped. A
     * missing appfilter returns null, a parse error returns what was collected so far, and an
     * uninstalled pack throws IconPackNotFoundException.
     */
    @Override
    public List<Option> getIconList(ComponentName iconPack) throws IconPackNotFoundException {

        List<Option> drawables = new ArrayList<>();
        try {
            String packageName = iconPack.getPackageName();
            Resources packageResources = context.getPackageManager().getResourcesForApplication(packageName);
            XmlPullParser parser = getAppFilterParser(packageResources, packageName);
            if (parser == null) {
                return null;
            }

            int eventType = parser.getEventType();
            String lastName = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "item":
                            String item = parser.getAttributeValue(null, "drawable");
                            if (!item.equals(lastName)) {
                                int id = packageResources.getIdentifier(item, "drawable", packageName);
                                if (id != 0) {
                                    drawables.add(new Option(id, item));
                                }
                            }
                            lastName = item;
                            break;
                    }
                }
                eventType = parser.next();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IconPackNotFoundException();
        } catch (XmlPullParserException | IOException ignored) {}
        return drawables;
    }

}
