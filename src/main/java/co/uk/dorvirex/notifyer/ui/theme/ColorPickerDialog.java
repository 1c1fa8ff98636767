/*
 * A dialog fragment that wraps a ColorPickerView. newInstance() stores a request code and a
 * starting color in the arguments, and onCreateDialog() sets the picker to that color. OK sends
 * the request code and the picker's current color to the parent fragment's ColorPickedListener,
 * while Cancel closes the dialog with no callback.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import co.uk.dorvirex.notifyer_plus.R;
import com.rarepebble.colorpicker.ColorPickerView;

public class ColorPickerDialog extends DialogFragment {

  /**
   * The request code is returned unchanged with the result, which lets one parent tell several
   * pickers apart.
   */
  public static ColorPickerDialog newInstance(int requestCode, int color) {
    Bundle args = new Bundle();
    args.putInt("request_code", requestCode);
    args.putInt("color", color);
    ColorPickerDialog fragment = new ColorPickerDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final ColorPickerView colorPicker = new ColorPickerView(getActivity());
    // The picker starts at the stored color; if the "color" argument is missing, getInt returns 0.
    colorPicker.setColor(getArguments().getInt("color"));
    return new AlertDialog.Builder(getActivity())
        .setView(colorPicker)
        .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            final int requestCode = getArguments().getInt("request_code");
            // This cast throws ClassCastException if the parent fragment is not a ColorPickedListener.
            ColorPickedListener colorPickedListener = (ColorPickedListener) getParentFragment();
            colorPickedListener.onColorPicked(requestCode, colorPicker.getColor());
          }
        })
        .setNegativeButton(R.string.btn_cancel, null)
        .create();
  }

  public interface ColorPickedListener {
    void onColorPicked(int requestCode, int color);
  }
}
