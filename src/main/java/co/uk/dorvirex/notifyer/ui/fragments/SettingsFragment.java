/*
 * Edits one category record that the host activity supplies, using a preference screen built from
 * an XML resource. Each preference starts from a field of that shared object, and its change
 * listener writes the new value back into it. Nothing is saved while the screen is in use: onPause
 * writes the object through the DAO and reloads it into the widget manager. The badge style is
 * picked in another activity whose result returns under request code 20. Category removal goes
 * through a confirm dialog whose callback moves the widgets away, deletes the category and
 * finishes the activity.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.PreferenceFragmentCompat;

import javax.inject.Inject;

import co.uk.dorvirex.notifyer.MainApplication;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.provider.CategoryProvider;
import co.uk.dorvirex.notifyer.ui.preferences.SeekBarPreference;
import co.uk.dorvirex.notifyer.ui.preferences.ThemePreference;
import co.uk.dorvirex.notifyer.ui.theme.ConfirmDialog;
import co.uk.dorvirex.notifyer.ui.theme.SeekBarPreferenceDialog;
import co.uk.dorvirex.notifyer.ui.theme.ThemePreferenceDialog;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * The ConfirmListener callback receives the request code that was passed to
 * ConfirmDialog.newInstance. Only REMOVE_CATEGORY_REQUEST_CODE is acted on.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements ConfirmDialog.ConfirmListener {

    /**
     * The injected fields stay null until injectDependencies runs at the start of
     * onCreatePreferences, so no lifecycle code that runs earlier may use them.
     */
    @Inject
    IntentFactory badgeStyleIntentFactory;

    @Inject
    CategoryDao categoryDao;

    @Inject
    WidgetManager widgetManager;

    /**
     * The category being edited, shared by every listener below and changed in place. Edits reach
     * storage only when onPause passes it to categoryDao.update.
     */
    private Category settings;
    /**
     * These two are kept as fields because applyTheme and setIconHidden set them again later, from
     * runnables posted to the view.
     */
    protected ListPreference themeListPreference;
    protected CheckBoxPreference iconHidePreference;

    /**
     * With exactly one category the title is the plain settings string. Otherwise the category
     * name is put in front: for example, with three categories and the name "Work", the title
     * becomes "Work " followed by the settings title. A count of zero also gets the prefix.
     */
    private void updateTitle(int categoryCount) {
        String title = getResources().getString(R.string.settings_title);
        if (categoryCount != 1)
            title = settings.name + " " + title;
        getActivity().setTitle(title);
    }

    /**
     * Looks up a preference by the string resource that holds its key. The result is null when the
     * inflated screen has no preference with that key.
     */
    private Preference findPreferenceByResId(int resId) {
        return findPreference(getResources().getString(resId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 20 is the one used by the badge preference's startActivityForResult. The
        // result code is not checked, so only the presence of data decides whether badgeId
        // changes.
        switch (requestCode) {
            case 20:
                // A cancelled pick returns no data and keeps the badge. When the extra is missing,
                // badgeId becomes -1.
                if (data != null)
                    settings.badgeId = data.getIntExtra("extra_badge_id", -1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // Injection must come first, because categoryDao is used a few lines below.
        injectDependencies();
        // The object returned by getActivity() must implement CategoryProvider, or this cast throws.
        settings = ((CategoryProvider) getActivity()).getCategory();
        // The count is read once and captured as final. The name listener reuses it, so the title
        // rule does not see categories added or removed while this screen is open.
        final int categoryCount = categoryDao.count();
        updateTitle(categoryCount);
        // The preferences must be inflated before any findPreference call, or every lookup below
        // returns null.
        addPreferencesFromResource(R.xml.pref_general);
        final Category defaultCategory = categoryDao.findFirst();
        // The default category cannot be removed
        if (defaultCategory.id == settings.id) {
            // A sole category loses the whole category group from the screen. If it is one of
            // several, it keeps the group, but its remove option is disabled. The null checks on
            // the remove and name preferences below cover the case where they are no longer on the
            // screen.
            if (categoryCount == 1) {
                PreferenceScreen preferenceScreen = (PreferenceScreen) findPreferenceByResId(R.string.settings_screen_key);
                PreferenceCategory categoryPreferenceCategory = (PreferenceCategory) findPreferenceByResId(R.string.settings_category_key_category);
                preferenceScreen.removePreference(categoryPreferenceCategory);
            } else {
                Preference categoryPreference = findPreference(getResources()
                    .getString(R.string.settings_key_category_remove));
                categoryPreference.setEnabled(false);
            }
        }
        Preference badgePreference = findPreference(getResources()
            .getString(R.string.settings_key_badge_style));
        badgePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The activity is started from the fragment rather than the activity, so its
                // result is delivered to this fragment's onActivityResult.
                SettingsFragment.this.startActivityForResult(badgeStyleIntentFactory.badgeIntent(settings), 20);
                return true;
            }
        });
        Preference removeCategoryPreference = findPreference(getResources()
            .getString(R.string.settings_key_category_remove));
        if (removeCategoryPreference != null)
            removeCategoryPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The dialog carries REMOVE_CATEGORY_REQUEST_CODE and hands it back to
                    // onConfirm once the user confirms.
                    ConfirmDialog.newInstance(REMOVE_CATEGORY_REQUEST_CODE,
                        R.string.settings_title_category_remove).show(getChildFragmentManager(), null);
                    return true;
                }
            });
        // Each of the following blocks follows the same pattern: seed the widget from settings,
        // then copy the new value into settings and return true so the preference accepts it. The
        // casts assume a String from a ListPreference, a Boolean from a CheckBoxPreference and an
        // Integer from a SeekBarPreference.
        ListPreference positionListPreference = (ListPreference) findPreferenceByResId(R.string.settings_key_general_position);
        positionListPreference.setValue(settings.position);
        positionListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                settings.position = (String) value;
                return true;
            }
        });

        themeListPreference = (ListPreference) findPreferenceByResId(R.string.settings_key_general_theme);
        themeListPreference.setValue(settings.theme);
        // Returning false rejects the change at the preference level. applyTheme stores the value
        // in settings and then sets the list value itself on a later view pass.
        themeListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                applyTheme((String) o);
                return false;
            }
        });

        CheckBoxPreference hideOnZeroPreference = (CheckBoxPreference) findPreferenceByResId(R.string.settings_key_general_hide_on_zero);
        hideOnZeroPreference.setChecked(settings.hideOnZero);
        hideOnZeroPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.hideOnZero = (Boolean) o;
                return true;
            }
        });

        SeekBarPreference badgePositionPreference = (SeekBarPreference) findPreferenceByResId(R.string.settings_key_badge_position);
        badgePositionPreference.setValue(settings.badgePosition);
        badgePositionPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.badgePosition = (Integer) o;
                return true;
            }
        });

        SeekBarPreference iconSizePreference = (SeekBarPreference) findPreferenceByResId(R.string.settings_key_icon_size);
        iconSizePreference.setValue(settings.iconSize);
        iconSizePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.iconSize = (Integer) o;
                return true;
            }
        });

        SeekBarPreference iconPositionPreference = (SeekBarPreference) findPreferenceByResId(R.string.settings_key_icon_position);
        iconPositionPreference.setValue(settings.iconVerticalPosition);
        iconPositionPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.iconVerticalPosition = (Integer) o;
                return true;
            }
        });

        CheckBoxPreference iconShadow = (CheckBoxPreference) findPreferenceByResId(R.string.settings_key_icon_shadow);
        iconShadow.setChecked(settings.shadow);
        iconShadow.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.shadow = (Boolean) o;
                return true;
            }
        });

        iconHidePreference = (CheckBoxPreference) findPreferenceByResId(R.string.settings_key_icon_hide);
        iconHidePreference.setChecked(settings.hideIcon);
        // Like the theme listener, this returns false and leaves the checkbox update to
        // setIconHidden's posted runnable.
        iconHidePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                setIconHidden((Boolean) o);
                return false;
            }
        });

        SeekBarPreference labelFontSizePreference = (SeekBarPreference) findPreferenceByResId(R.string.settings_key_label_font_size);
        labelFontSizePreference.setValue(settings.labelSize);
        labelFontSizePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.labelSize = (Integer) o;
                return true;
            }
        });

        SeekBarPreference labelPositionPreference = (SeekBarPreference) findPreferenceByResId(R.string.settings_key_label_position);
        labelPositionPreference.setValue(settings.labelPosition);
        labelPositionPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.labelPosition = (Integer) o;
                return true;
            }
        });

        ListPreference labelFontPreference = (ListPreference) findPreferenceByResId(R.string.settings_key_label_font);
        labelFontPreference.setValue(settings.labelFont);
        labelFontPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.labelFont = (String) o;
                return true;
            }
        });

        CheckBoxPreference labelHidePreference = (CheckBoxPreference) findPreferenceByResId(R.string.settings_key_label_hide);
        labelHidePreference.setChecked(settings.hideLabel);
        labelHidePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                settings.hideLabel = (Boolean) o;
                return true;
            }
        });

        EditTextPreference categoryEdit = (EditTextPreference) findPreferenceByResId(R.string.settings_key_category_name);
        if (categoryEdit != null) {
            categoryEdit.setText(settings.name);
            categoryEdit.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    settings.name = (String) o;
                    // Result code 20 tells the launching activity that the name changed. It is a
                    // result code here, unrelated to the badge request code of the same number.
                    getActivity().setResult(20);
                    // The title is rebuilt with the new name, using the count captured at setup.
                    updateTitle(categoryCount);
                    return true;
                }
            });
        }
    }

    /**
     * The model is updated at once, but the checkbox is set only after the change callback has
     * returned, because that callback returns false. getView() must not be null at that point,
     * which holds while the screen is shown.
     */
    protected void setIconHidden(final boolean hidden) {
        settings.hideIcon = hidden;
        getView().post(new Runnable() {
            @Override
            public void run() {
                iconHidePreference.setChecked(hidden);
            }
        });
    }

    /**
     * The same value serves as the dialog request code and as the activity result code set on
     * removal.
     */
    private static final int REMOVE_CATEGORY_REQUEST_CODE = 10;

    @Override
    public void onConfirm(int requestCode) {
        switch (requestCode) {
            case REMOVE_CATEGORY_REQUEST_CODE:
                // Widgets are moved to the first category before the delete, so that none are left
                // pointing at the removed one. A category that is the first one never reaches this
                // path, because its remove option is disabled or removed.
                widgetManager.moveWidgets(settings, categoryDao.findFirst());
                categoryDao.delete(settings);
                // The activity is finished right after the result is set. This triggers this
                // fragment's onPause as part of teardown.
                getActivity().setResult(REMOVE_CATEGORY_REQUEST_CODE);
                getActivity().finish();
                break;
        }
    }

    /**
     * Uses the application component tied to the host activity. It is protected, so a subclass can
     * supply its own injection.
     */
    protected void injectDependencies() {
        Injection.getAppComponent(getActivity()).inject(this);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // SeekBarPreference and ThemePreference get custom dialogs. Any other preference falls
        // back to the library's own dialog handling and returns early, so dialog is never null
        // when it reaches setTargetFragment.
        android.support.v4.app.DialogFragment dialog = null;
        if (preference instanceof SeekBarPreference) {
            dialog = SeekBarPreferenceDialog.newInstance(preference);
        } else {
            if (preference instanceof ThemePreference) {
                dialog = ThemePreferenceDialog.newInstance(preference);
            } else {
                super.onDisplayPreferenceDialog(preference);
                return;
            }
        }
        // The target fragment lets the dialog reach the preference owned by this fragment.
        dialog.setTargetFragment(this, 0);
        // The tag matches the one the support library uses for its own preference dialogs.
        dialog.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
    }

    /**
     * Mirrors setIconHidden: settings.theme changes now, and the list preference catches up once
     * the listener that returned false has finished.
     */
    protected void applyTheme(final String theme) {
        settings.theme = theme;
        getView().post(new Runnable() {
            @Override
            public void run() {
                themeListPreference.setValue(theme);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every edit made on the screen is saved here in one update. The widget manager is then
        // told to reload the category so that widgets show the new values.
        categoryDao.update(settings);
        widgetManager.loadCategory(settings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction the fragment is handed to the application's reference watcher.
        MainApplication.getRefWatcher(getActivity()).watch(this);
    }
}
