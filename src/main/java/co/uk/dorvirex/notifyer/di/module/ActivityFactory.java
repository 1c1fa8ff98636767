/*
 * Supplies an Activity by asking an ActivityModule for it and rejecting a null result through
 * Preconditions.checkNotNull. The static create method wraps a module, and get delegates to
 * provideActivity, so each call reads the module again.
 */
package co.uk.dorvirex.notifyer.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ActivityFactory implements Factory {

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;


    public ActivityFactory(ActivityModule module) {
        // $assertionsOff is set true in the static block, so this test is false and the module is
        // stored as given, even null.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }


    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityFactory(module);
    }

    /**
     * Proxies {@link ActivityModule#getActivity()}.
     */
    public Activity provideActivity() {
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideActivity();
    }
}
