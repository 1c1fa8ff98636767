package co.uk.dorvirex.notifyer.count;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new DimensionConverter from the providers' current values.
 */
public final class DimensionConverterFactory implements Factory<DimensionConverter> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<DisplayMetrics> displayMetricsProvider;

    public DimensionConverterFactory(
            Provider<Resources> resourcesProvider,
            Provider<DisplayMetrics> displayMetricsProvider) {
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert displayMetricsProvider != null;
        this.displayMetricsProvider = displayMetricsProvider;
    }

    @Override
    public DimensionConverter get() {
        return new DimensionConverter(resourcesProvider.get(), displayMetricsProvider.get());
    }

    public static Factory<DimensionConverter> create(
            Provider<Resources> resourcesProvider,
            Provider<DisplayMetrics> displayMetricsProvider) {
        return new DimensionConverterFactory(resourcesProvider, displayMetricsProvider);
    }
}
