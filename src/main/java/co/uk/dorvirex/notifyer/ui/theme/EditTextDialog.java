package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v7.app.b_2;
import android.view.View;
import android.widget.EditText;

import co.uk.dorvirex.notifyer.util.StringUtils;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Prompts for one line of text and reports it with its request code. Blank results are not
 * reported.
 */
public class EditTextDialog extends h {

  private EditText editText;

  public static EditTextDialog newInstance(int requestCode, int titleResId, int hintResId, String text) {
    EditTextDialog fragment = new EditTextDialog();

    Bundle args = new Bundle();
    args.putInt("request_code", requestCode);
    args.putInt("title_res_id", titleResId);
    args.putInt("hint_res_id", hintResId);
    // The initial text may be null. setText then shows an empty field.
    args.putString("text", text);
    fragment.g(args);

    return fragment;
  }

  @Override public Dialog c(Bundle savedInstanceState) {
    View view = n().getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
    editText = (EditText) view.findViewById(R.id.dialog_edit_text);
    final int requestCode = i().getInt("request_code");
    final int titleResId = i().getInt("title_res_id");
    final int hintResId = i().getInt("hint_res_id");
    final String text = i().getString("text");
    editText.setHint(hintResId);
    editText.setText(text);
    // Puts the cursor after any preset text, so typing appends to it.
    editText.setSelection(editText.getText().length());
    return new b_2.a_2(n())
        .b(view)
        .a(titleResId)
        .a("OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            String newText = editText.getText().toString();
            // Text that StringUtils.isEmpty rejects fires no callback. The dialog closes with
            // nothing reported, as it does on Cancel.
            if (!StringUtils.isEmpty(newText)) {
              TextEntryListener listener = (TextEntryListener) s();
              listener.onTextEntered(requestCode, newText);
            }
          }
        })
        .b("Cancel", null)
        .b();

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // editText is assigned in c(), so this relies on c() having run first.
    editText.setCursorVisible(false);
  }

  public interface TextEntryListener {
    void onTextEntered(int requestCode, String text);
  }
}
