package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new OnboardingPreferences from the providers' current values.
 */
public final class OnboardingPreferencesFactory implements Factory<OnboardingPreferences> {
    private final Provider<Context> contextProvider;

    public OnboardingPreferencesFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public OnboardingPreferences get() {
        return new OnboardingPreferences(contextProvider.get());
    }

    public static Factory<OnboardingPreferences> create(Provider<Context> contextProvider) {
        return new OnboardingPreferencesFactory(contextProvider);
    }
}
