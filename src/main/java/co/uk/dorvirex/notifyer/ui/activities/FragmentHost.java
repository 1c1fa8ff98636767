/*
 * Puts a screen's layout in place and adds its single fragment to R.id.fragment_container. Each
 * fragment-hosting activity here calls show once from onCreate, after super.onCreate.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer_plus.R;

/**
 * Shows a screen's one fragment in R.layout.activity_fragment. The fragment is added on the first
 * create only; after a restart the fragment manager brings back the one it had.
 */
final class FragmentHost {

    private FragmentHost() {
    }

    static void show(AppCompatActivity activity, Bundle savedInstanceState, Fragment fragment) {
        activity.setContentView(R.layout.activity_fragment);
        // After a restart, the fragment passed in is dropped unused, because adding it too would
        // leave two fragments in the container.
        if (savedInstanceState == null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
