/*
 * Widget setup screen started when a widget is placed. It marks the result cancelled before
 * anything else, then hands the app list to NewWidgetFragment, which sets RESULT_OK once an app is
 * picked.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.ui.fragments.NewWidgetFragment;

/**
 * The APPWIDGET_CONFIGURE activity: the launcher starts it with EXTRA_APPWIDGET_ID when a widget
 * is placed. NewWidgetFragment lists the apps and sets RESULT_OK once one is picked.
 */
public class NewWidgetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without a pick removes the placed widget again.
        setResult(RESULT_CANCELED);
        Injection.getAppComponent(this).inject(this);
        FragmentHost.show(this, savedInstanceState, new NewWidgetFragment());
    }
}
