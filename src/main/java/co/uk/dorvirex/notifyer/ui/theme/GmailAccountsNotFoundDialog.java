/*
 * An informational dialog fragment with no arguments. It shows a fixed string resource and an OK
 * button whose handler does nothing, so tapping OK only dismisses the dialog.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import co.uk.dorvirex.notifyer_plus.R;

public class GmailAccountsNotFoundDialog extends DialogFragment {

  public static GmailAccountsNotFoundDialog newInstance() {
    return new GmailAccountsNotFoundDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Nothing is reported to a parent fragment or to the activity; the dialog returns no result.
    return new AlertDialog.Builder(getActivity())
        .setMessage(R.string.gmail_accounts_not_found)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Do nothing
          }
        }).create();
  }
}
