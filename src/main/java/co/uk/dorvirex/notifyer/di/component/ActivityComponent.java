package co.uk.dorvirex.notifyer.di.component;

import co.uk.dorvirex.notifyer.ui.fragments.WidgetConfigFragment;

/**
 * Only WidgetConfigFragment needs bindings that depend on the current Activity.
 */
public interface ActivityComponent {

    void inject(WidgetConfigFragment widgetConfigFragment);

}
