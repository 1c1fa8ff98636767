/*
 * A yes/no dialog fragment. newInstance() stores a request code and a title resource id, and
 * onCreateDialog() shows that title with OK and Cancel buttons. OK reports the request code to the
 * parent fragment's ConfirmListener; Cancel reports nothing.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class ConfirmDialog extends DialogFragment {

    public static ConfirmDialog newInstance(int requestCode, int title) {
        Bundle args = new Bundle();
        args.putInt("request_code", requestCode);
        args.putInt("title", title);

        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final int requestCode = getArguments().getInt("request_code");
        final int title = getArguments().getInt("title");
        // The listener is cast when the dialog is built, not when OK is clicked, so a parent that
        // is not a ConfirmListener fails while the dialog is being created.
        final ConfirmListener listener = (ConfirmListener) getParentFragment();

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(requestCode);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    public interface ConfirmListener {
        void onConfirm(int requestCode);
    }
}
