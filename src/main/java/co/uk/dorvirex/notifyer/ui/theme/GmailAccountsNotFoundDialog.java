package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v7.app.b_2;

import co.uk.dorvirex.notifyer_plus.R;

/**
 * An informational dialog with no arguments and no listener.
 */
public class GmailAccountsNotFoundDialog extends h {

  public static GmailAccountsNotFoundDialog newInstance() {
    return new GmailAccountsNotFoundDialog();
  }

  @Override
  public Dialog c(Bundle savedInstanceState) {
    return new b_2.a_2(n())
        .b(R.string.gmail_accounts_not_found)
        .a("OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Do nothing
          }
        }).b();
  }
}
