package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.ui.fragments.help.HelpFragment;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Hosts the help topics; HelpFragment replaces R.id.frame_layout with each topic's page.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_layout, new HelpFragment())
                    .commit();
        }
    }
}
