package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v7.app.b_2;

import co.uk.dorvirex.notifyer_plus.R;

/**
 * Shows a colour picker. On OK it returns the chosen colour, together with the request code it was
 * created with.
 */
public class ColorPickerDialog extends h {

  public static ColorPickerDialog newInstance(int requestCode, int color) {
    Bundle args = new Bundle();
    args.putInt("request_code", requestCode);
    args.putInt("color", color);
    ColorPickerDialog fragment = new ColorPickerDialog();
    fragment.g(args);
    return fragment;
  }

  @Override public Dialog c(Bundle savedInstanceState) {
    final com.rarepebble.colorpicker.b_2 colorPicker = new com.rarepebble.colorpicker.b_2(n());
    // The picker opens on the colour passed to newInstance.
    colorPicker.setColor(i().getInt("color"));
    return new b_2.a_2(n())
        .b(colorPicker)
        .a(R.string.btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The request code goes back to the listener so one listener can tell several pickers
            // apart.
            final int requestCode = i().getInt("request_code");
            // This cast throws ClassCastException if s() does not return a ColorPickedListener.
            ColorPickedListener colorPickedListener = (ColorPickedListener) s();
            colorPickedListener.onColorPicked(requestCode, colorPicker.getColor());
          }
        })
        .b(R.string.btn_cancel, null)
        .b();
  }

  public interface ColorPickedListener {
    void onColorPicked(int requestCode, int color);
  }
}
