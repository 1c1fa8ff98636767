package co.uk.dorvirex.notifyer.ui.theme;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.ListPreferenceDialogFragmentCompat;
import android.view.View;

import co.uk.dorvirex.notifyer.ui.preferences.ThemePreference;

/**
 * A list preference dialog in which tapping an item also confirms it, with no separate OK step.
 */
public class ThemePreferenceDialog extends ListPreferenceDialogFragmentCompat {

  private ThemePreference preference;

  /**
   * This starts at -1, so onDialogClosed's check excludes a dialog closed without any tap.
   */
  private int selectedIndex = -1;

  public static ThemePreferenceDialog newInstance(Preference preference) {
    Bundle args = new Bundle(1);
    args.putString("key", preference.getKey());
    ThemePreferenceDialog fragment = new ThemePreferenceDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
    super.onPrepareDialogBuilder(builder);

    preference = (ThemePreference) getPreference();

    builder.setItems(preference.getEntries(), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        selectedIndex = which;

        // Clicking on an item simulates the positive button click, and dismisses the dialog.
        ThemePreferenceDialog.this.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        getDialog().dismiss();
      }
    });
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);
  }

  @Override public void onDialogClosed(boolean positiveResult) {
    if (positiveResult && selectedIndex >= 0) {
      // The index selects from getEntryValues(); setValue() runs only if callChangeListener() agrees.
      final String value = preference.getEntryValues()[selectedIndex].toString();
      if (preference.callChangeListener(value)) {
        preference.setValue(value);
      }
    }
  }
}
