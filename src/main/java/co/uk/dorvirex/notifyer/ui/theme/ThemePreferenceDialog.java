package co.uk.dorvirex.notifyer.ui.theme;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.b_2;
import android.support.v7.preference.Preference;
import android.support.v7.preference.c_2;
import android.view.View;

import co.uk.dorvirex.notifyer.ui.preferences.ThemePreference;

/**
 * A list preference dialog in which tapping an item also confirms it, with no separate OK step.
 */
public class ThemePreferenceDialog extends c_2 {

  private ThemePreference preference;

  /**
   * This starts at 0, so the check in k(boolean) does not exclude a dialog closed without any tap.
   */
  private int selectedIndex;

  public static ThemePreferenceDialog newInstance(Preference preference) {
    Bundle args = new Bundle(1);
    args.putString("key", preference.C());
    ThemePreferenceDialog fragment = new ThemePreferenceDialog();
    fragment.g(args);
    return fragment;
  }

  @Override
  protected void a(final b_2.a_2 builder) {
    super.a(builder);

    preference = (ThemePreference) ag();

    builder.a(preference.a(), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        selectedIndex = which;

        // Clicking on an item simulates the positive button click, and dismisses the dialog.
        ThemePreferenceDialog.this.onClick(b(), DialogInterface.BUTTON_POSITIVE);
        b().dismiss();
      }
    });
  }

  @Override
  protected void b(View view) {
    super.b(view);
  }

  @Override public void k(boolean positiveResult) {
    if (positiveResult && selectedIndex >= 0) {
      // The index selects from m(). The value is stored through b() only when a() accepts it.
      final String value = preference.m()[selectedIndex].toString();
      if (preference.a((Object) value)) {
        preference.b(value);
      }
    }
  }
}
