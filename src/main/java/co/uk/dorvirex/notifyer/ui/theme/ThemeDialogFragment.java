/*
 * Builds a theme list dialog for the first stored category, with the list and drawables coming
 * from ThemeChooser. The stored theme decides which row starts highlighted. The CategoryDao is
 * injected in onCreate, which runs before onCreateDialog, so dataStore is ready when the dialog is
 * built.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import javax.inject.Inject;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.ui.chooser.ThemeChooser;

/**
 * Theme picker. Choosing a theme writes it to the first category and passes the chosen drawable to
 * the ThemeCallback returned by getParentFragment().
 */
public class ThemeDialogFragment extends DialogFragment {
    public interface ThemeCallback {
        void onDrawableSelected(Drawable drawable);
    }

    @Inject
    CategoryDao dataStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.getAppComponent(getActivity()).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final ThemeChooser chooser = new ThemeChooser(getActivity());
        // The result is used without a check, so at least one category must exist when the dialog
        // opens.
        final Category category = dataStore.findFirst();
        final CharSequence[] themes = chooser.getThemes();
        ComponentName componentName = category.getComponentName();
        String currentTheme = category.theme;

        // With a component set, only a listed stored theme is preselected
        if (componentName != null) {
            {
                // Linear search by equals. With themes A, B, C and stored theme B, i stops at 1
                // and row 1 is preselected. With no match, i ends at themes.length and no row is
                // set.
                int i = 0;
                for (; i < themes.length; i++) {
                    if (themes[i].equals(currentTheme)) {
                        break;
                    }
                }
                if (i < themes.length) {
                    chooser.setSelectedPosition(i);
                }
            }
        } else {
            // Without a component, the first row is selected whatever theme is stored.
            chooser.setSelectedPosition(0);
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle("Theme")
                .setAdapter(chooser, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped position in the chooser adapter and is used as an
                        // index into themes.
                        String theme = (String) themes[which];
                        category.theme = theme;
                        // The category is saved before the callback runs. If the parent fragment
                        // does not implement ThemeCallback, the cast throws ClassCastException
                        // after the save.
                        dataStore.update(category);
                        ((ThemeCallback) getParentFragment()).onDrawableSelected(chooser.getThemeDrawable(getActivity(), which));

                    }
                })
                .create();
    }
}
