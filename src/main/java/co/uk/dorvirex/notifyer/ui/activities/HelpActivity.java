/*
 * Opens the help screen with the topic list as its first fragment; topic pages later replace it in
 * the same container.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.ui.fragments.help.HelpFragment;

/**
 * Hosts the help topics; HelpFragment replaces R.id.fragment_container with each topic's page.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHost.show(this, savedInstanceState, new HelpFragment());
    }
}
