/*
 * A dialog fragment for entering text. newInstance() puts a request code, title and hint resource
 * ids, and the starting text into the arguments. onCreateDialog() inflates the edit field and
 * fills it from those arguments. OK passes non-empty text to the parent fragment's
 * TextEntryListener together with the request code. onCreateDialog(), the OK handler and
 * onDismiss() all share the editText field.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import co.uk.dorvirex.notifyer.util.StringUtils;
import co.uk.dorvirex.notifyer_plus.R;

public class EditTextDialog extends DialogFragment {

  private EditText editText;

  public static EditTextDialog newInstance(int requestCode, int titleResId, int hintResId, String text) {
    EditTextDialog fragment = new EditTextDialog();

    Bundle args = new Bundle();
    args.putInt("request_code", requestCode);
    args.putInt("title_res_id", titleResId);
    args.putInt("hint_res_id", hintResId);
    args.putString("text", text);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
    editText = (EditText) view.findViewById(R.id.dialog_edit_text);
    final int requestCode = getArguments().getInt("request_code");
    final int titleResId = getArguments().getInt("title_res_id");
    final int hintResId = getArguments().getInt("hint_res_id");
    final String text = getArguments().getString("text");
    editText.setHint(hintResId);
    editText.setText(text);
    // This puts the cursor after the last character. With a null starting text the field is empty
    // and the selection is at 0.
    editText.setSelection(editText.getText().length());
    return new AlertDialog.Builder(getActivity())
        .setView(view)
        .setTitle(titleResId)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            String newText = editText.getText().toString();
            // Text that StringUtils.isEmpty() rejects is dropped: the dialog still closes, but the
            // listener is not called.
            if (!StringUtils.isEmpty(newText)) {
              // The cast happens only for non-empty text, so a parent of the wrong type shows up
              // only when OK is pressed with text entered.
              TextEntryListener listener = (TextEntryListener) getParentFragment();
              listener.onTextEntered(requestCode, newText);
            }
          }
        })
        .setNegativeButton("Cancel", null)
        .create();

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // editText is assigned in onCreateDialog, so this relies on it having run first.
    editText.setCursorVisible(false);
  }

  public interface TextEntryListener {
    void onTextEntered(int requestCode, String text);
  }
}
