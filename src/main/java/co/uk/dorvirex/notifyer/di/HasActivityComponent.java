package co.uk.dorvirex.notifyer.di;

import co.uk.dorvirex.notifyer.di.component.ActivityComponent;

/**
 * Implemented by activities that hold an ActivityComponent; ActivityComponentLookup casts to this
 * type.
 */
public interface HasActivityComponent {
    ActivityComponent getActivityComponent();
}
