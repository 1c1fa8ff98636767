package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v7.app.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import co.uk.dorvirex.notifyer_plus.R;

/**
 * Shows one drawable, given by its resource id. The return type of newInstance is h, not
 * ImageDialog.
 */
public class ImageDialog extends h {

  public static h newInstance(int drawableId) {
    Bundle args = new Bundle();
    // c() reads the id back under "imageid".
    args.putInt("imageid", drawableId);

    h fragment = new ImageDialog();
    fragment.g(args);
    return fragment;
  }

  @Override
  public Dialog c(Bundle savedInstanceState) {
    LayoutInflater inflater = LayoutInflater.from(n());

    View view = inflater.inflate(R.layout.dialog_image, null);

    ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
    imageView.setImageResource(i().getInt("imageid"));

    return new b_2.a_2(n())
        .b(view)
        .a("Done", null)
        .b();
  }
}
