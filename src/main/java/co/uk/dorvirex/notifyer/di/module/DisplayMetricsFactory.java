/*
 * Supplies DisplayMetrics from an ApplicationModule, which reads them from the application's
 * Resources. The static create method wraps a module. The get method forwards to
 * provideDisplayMetrics, which also refuses a null result.
 */
package co.uk.dorvirex.notifyer.di.module;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DisplayMetricsFactory implements Factory {

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ApplicationModule module;


    public DisplayMetricsFactory(ApplicationModule module) {
        // With $assertionsOff fixed at true, a null module passes the constructor and fails later
        // inside provideDisplayMetrics.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }


    // The unchecked conversion from the raw factory to Factory<DisplayMetrics> is covered by the
    // suppressed warnings.
    public static Factory<DisplayMetrics> create(ApplicationModule module) {
        return new DisplayMetricsFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#getDisplayMetrics()}.
     */
    public DisplayMetrics provideDisplayMetrics() {
        // Nothing is cached here, so each call reaches Resources again through getDisplayMetrics.
        // A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.getDisplayMetrics(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideDisplayMetrics();
    }
}
