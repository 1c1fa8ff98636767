package co.uk.dorvirex.notifyer.ui.preferences;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

import co.uk.dorvirex.notifyer.ui.chooser.ThemeChooser;

/**
 * The icon pack (theme) list of the category settings; SettingsFragment opens ThemePreferenceDialog
 * for it, in which tapping an item also confirms it. Its entries are ThemeChooser's: "None", then
 * the installed icon packs.
 */
public class ThemePreference extends ListPreference {

    public ThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        ThemeChooser chooser = new ThemeChooser(context);
        setEntries(chooser.getLabels());
        setEntryValues(chooser.getThemes());
    }
}
