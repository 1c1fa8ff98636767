/*
 * Hosts the widget editor fragment and, as HasActivityComponent, hands out this activity's
 * component from Injection. The saved-widget result is set by the fragment, not here.
 */
package co.uk.dorvirex.notifyer.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.uk.dorvirex.notifyer.di.HasActivityComponent;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.di.component.ActivityComponent;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetConfigFragment;

/**
 * Configures the widget in the "widget_parcelled" extra. WidgetConfigFragment returns result code
 * 20 once it has saved the widget, which makes the widgets screen rebuild its pages.
 */
public class WidgetConfigureActivity extends AppCompatActivity implements HasActivityComponent {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHost.show(this, savedInstanceState, new WidgetConfigFragment());
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Asked for anew on each call; Injection decides whether the same component comes back.
        return Injection.getActivityComponent(this);
    }
}
