package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.ui.fragments.IntroStepperFragment;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Hosts the intro stepper, which reads the "revisit" extra of this activity's intent.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new IntroStepperFragment())
                    .commit();
        }
    }
}
