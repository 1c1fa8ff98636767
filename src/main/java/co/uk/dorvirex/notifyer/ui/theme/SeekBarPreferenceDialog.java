/*
 * A preference dialog that edits a SeekBarPreference's integer value with a seek bar.
 * onBindDialogView() looks up the preference, maps its min..max range onto a bar that starts at
 * zero, and shows a live value label. onDialogClosed() converts the bar position back to a value
 * and saves it only when the dialog closes positively.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import co.uk.dorvirex.notifyer.ui.preferences.SeekBarPreference;
import co.uk.dorvirex.notifyer_plus.R;

public class SeekBarPreferenceDialog extends PreferenceDialogFragmentCompat {

  /**
   * This field and the two below are set in onBindDialogView() and read in onDialogClosed(), so
   * binding must have run first.
   */
  private SeekBarPreference preference;

  private SeekBar seekBar;
  private TextView valueView;

  public static SeekBarPreferenceDialog newInstance(Preference preference) {
    Bundle args = new Bundle(1);
    // Only the preference key is stored; the preference itself is looked up again in onBindDialogView.
    args.putString("key", preference.getKey());
    SeekBarPreferenceDialog fragment = new SeekBarPreferenceDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);

    preference = (SeekBarPreference) getPreference();
    seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
    valueView = (TextView) view.findViewById(R.id.text_view);

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows the real value times the multiplier; for example, min 5, multiplier 10
        // and progress 3 give "80", followed by the unit if there is one.
        String progressText = String.valueOf((progress + preference.getMin()) * preference.getMultiplier());
        CharSequence unit = preference.getUnit();
        valueView.setText(unit != null ? progressText.concat(unit.toString()) : progressText);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    // The seek bar starts at zero, so its range is shifted by the preference minimum.
    seekBar.setMax(preference.getMax() - preference.getMin());
    // For example, min 5, max 20 and value 12 give the bar a max of 15 and a progress of 7.
    seekBar.setProgress(preference.getValue() - preference.getMin());
  }

  @Override public void onDialogClosed(boolean positiveResult) {
    if (positiveResult) {
      // Adding the minimum undoes the shift, so progress 7 with min 5 stores 12. The change
      // listener runs after setValue(), and its return value is ignored.
      final int value = seekBar.getProgress() + preference.getMin();
      preference.setValue(value);
      preference.callChangeListener(Integer.valueOf(preference.getValue()));
    }
  }
}
