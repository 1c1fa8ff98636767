package co.uk.dorvirex.notifyer.ui.preferences;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The icon pack (theme) list of the category settings; SettingsFragment opens ThemePreferenceDialog
 * for it, in which tapping an item also confirms it.
 */
public class ThemePreference extends ListPreference {

    public ThemePreference(Context context) {
        super(context);
    }

    public ThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
