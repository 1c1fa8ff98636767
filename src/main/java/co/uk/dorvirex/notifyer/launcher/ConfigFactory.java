/*
 * Builds a default Category with fixed sizes, positions and flags, plus a position string chosen
 * from the current default home app. getLauncherPosition resolves the home intent and compares its
 * package against the list from getLauncherPackages.
 */
package co.uk.dorvirex.notifyer.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import co.uk.dorvirex.notifyer.model.Category;

import java.util.ArrayList;

public class ConfigFactory {
    private Context context;

    public ConfigFactory(Context context) {
        this.context = context;
    }

    private String getLauncherPosition() {
        // Known launchers of the default home app get "top", everything else "center"
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolve = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // When no single default home app is set, the system chooser resolves instead; any
        // activity name containing "resolver" is treated like no match.
        if(resolve == null || resolve.activityInfo.name.toLowerCase().contains("resolver")) {
            return "center";
        }
        String name = resolve.activityInfo.packageName;
        if(getLauncherPackages().contains(name)) {
            return "top";
        }
        return "center";
    }

    private ArrayList<String> getLauncherPackages() {
        // Rebuilt on each call; one package is listed, so only that launcher yields "top".
        ArrayList<String> packages = new ArrayList<>();
        packages.add("com.google.android.apps.nexuslauncher");
        return packages;
    }

    public Category createConfig(String name) {
        Category category = new Category();
        category.name = name;
        // Resolved at creation time from whichever home app is default then.
        category.position = getLauncherPosition();
        category.theme = "";
        category.hideIcon = false;
        category.hideLabel = false;
        category.iconSize = 20;
        category.iconVerticalPosition = 0;
        category.labelSize = 12;
        category.labelPosition = 6;
        category.labelFont = "condensed";
        category.badgeId = 1;
        category.badgePosition = 10;
        category.hideOnZero = false;
        category.shadow = false;
        return category;
    }
}
