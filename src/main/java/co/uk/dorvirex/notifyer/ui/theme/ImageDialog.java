/*
 * newInstance() puts the drawable id into the arguments. onCreateDialog() inflates the image
 * layout, loads that id into its ImageView, and adds a Done button with no listener, so Done only
 * closes the dialog.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import co.uk.dorvirex.notifyer_plus.R;

/**
 * Shows one drawable, given by its resource id. Its newInstance returns a DialogFragment, not
 * ImageDialog.
 */
public class ImageDialog extends DialogFragment {

  public static DialogFragment newInstance(int drawableId) {
    Bundle args = new Bundle();
    // onCreateDialog() reads the id back under "imageid".
    args.putInt("imageid", drawableId);

    DialogFragment fragment = new ImageDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater = LayoutInflater.from(getActivity());

    View view = inflater.inflate(R.layout.dialog_image, null);

    ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
    // The id is read from the arguments each time the dialog is built, so the image shown always
    // comes from the arguments.
    imageView.setImageResource(getArguments().getInt("imageid"));

    return new AlertDialog.Builder(getActivity())
        .setView(view)
        .setPositiveButton("Done", null)
        .create();
  }
}
