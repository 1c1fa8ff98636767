package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v7.app.b_2;

/**
 * A yes-or-no prompt that reports only a confirmation, tagged with its request code.
 */
public class ConfirmDialog extends h {

    public static ConfirmDialog newInstance(int requestCode, int title) {
        Bundle args = new Bundle();
        args.putInt("request_code", requestCode);
        args.putInt("title", title);

        ConfirmDialog fragment = new ConfirmDialog();
        fragment.g(args);
        return fragment;
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {

        // Both values are read back under the keys newInstance wrote.
        final int requestCode = i().getInt("request_code");
        final int title = i().getInt("title");
        // The listener is cast once, when the dialog is built, and not on each click.
        final ConfirmListener listener = (ConfirmListener) s();

        return new b_2.a_2(n())
                .a(title)
                .a("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(requestCode);
                    }
                })
                .b("Cancel", null)
                .b();
    }

    public interface ConfirmListener {
        void onConfirm(int requestCode);
    }
}
