/*
 * Shows the intro stepper fragment. The activity only supplies the layout and the intent whose
 * "revisit" extra the fragment reads.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.ui.fragments.IntroStepperFragment;

/**
 * Hosts the intro stepper, which reads the "revisit" extra of this activity's intent.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHost.show(this, savedInstanceState, new IntroStepperFragment());
    }
}
