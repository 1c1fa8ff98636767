/*
 * Plain mutable holder of a category's layout settings. Its helpers convert between the theme
 * string and a ComponentName, and copy a Badge's id.
 */
package co.uk.dorvirex.notifyer.model;

import android.content.ComponentName;

/**
 * A widget category: the layout settings shared by its widgets. Fields follow the columns of
 * widget_categories_table.
 */
public class Category {

    public int id;
    public String name;
    public String position;
    /**
     * Flattened ComponentName of the icon pack, or "" for none.
     */
    public String theme;
    public boolean hideIcon;
    public boolean hideLabel;
    public int iconSize;
    public int iconVerticalPosition;
    public int labelSize;
    public int labelPosition;
    public String labelFont;
    public int badgeId;
    public int badgePosition;
    public boolean hideOnZero;
    public boolean shadow;

    public ComponentName getComponentName() {
        // A null theme and an empty theme both give null. Any other string must be in the
        // flattenToString form for unflattenFromString to parse it.
        return theme == null || theme.isEmpty() ? null : ComponentName.unflattenFromString(theme);
    }

    public void setComponentName(ComponentName componentName) {
        // A null name is stored as an empty theme, so getComponentName turns it back into null.
        theme = componentName == null ? "" : componentName.flattenToString();
    }

    public void setBadge(Badge badge) {
        // Only the id is copied, not the Badge object; a null badge throws NullPointerException.
        badgeId = badge.id;
    }
}
