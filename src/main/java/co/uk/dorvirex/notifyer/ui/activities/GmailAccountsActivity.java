/*
 * Lets the user pick Gmail labels for a widget. The fragment reads the device accounts and the
 * current picks from this activity's intent, and pressing Back hands the picks back to the caller
 * as the result.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.ui.fragments.GmailAccountsFragment;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Hosts GmailAccountsFragment, which reads this activity's extras
 * "co.uk.dorvirex.notifyer.device_accounts" (AccountInfo[]) and
 * "co.uk.dorvirex.notifyer.selected_accounts" (Filter[]). Leaving by Back returns RESULT_OK with
 * the chosen labels as Filter[] under "co.uk.dorvirex.notifyer.selected_accounts".
 */
public class GmailAccountsActivity extends AppCompatActivity {

    public static final String EXTRA_DEVICE_ACCOUNTS = "co.uk.dorvirex.notifyer.device_accounts";
    public static final String EXTRA_SELECTED_ACCOUNTS = "co.uk.dorvirex.notifyer.selected_accounts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHost.show(this, savedInstanceState, new GmailAccountsFragment());
    }

    @Override
    public void onBackPressed() {
        // The container holds a GmailAccountsFragment both on a first create and after a restore,
        // since show adds no other fragment, so the cast holds.
        GmailAccountsFragment fragment = (GmailAccountsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Intent result = new Intent();
        result.putExtra(EXTRA_SELECTED_ACCOUNTS, fragment.getSelectedAccounts());
        // RESULT_OK is sent even when nothing was changed, so the caller always receives the
        // current picks rather than a cancel.
        setResult(RESULT_OK, result);
        finish();
    }
}
