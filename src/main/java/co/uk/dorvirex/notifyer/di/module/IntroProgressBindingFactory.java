/*
 * Supplies IntroProgress on demand. get() calls provideIntroProgress, which takes
 * OnboardingPreferences from the provider, passes them to BindingsModule.bindIntroProgress and
 * returns the result once it passes the null check. No result is kept between calls, so each get()
 * runs the chain again.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.count.OnboardingPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IntroProgressBindingFactory implements Factory {

    // Assigned true in the static block, so both constructor checks are dead code at run time.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<OnboardingPreferences> provider;


    public IntroProgressBindingFactory(BindingsModule module, Provider<OnboardingPreferences> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider is accepted and only fails when
        // provideIntroProgress dereferences it.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    // Static entry point. The raw instance is returned as Factory<IntroProgress> through an
    // unchecked conversion, which the class-level SuppressWarnings covers.
    public static Factory<IntroProgress> create(BindingsModule module, Provider<OnboardingPreferences> provider) {
        return new IntroProgressBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindIntroProgress(OnboardingPreferences)}.
     */
    public IntroProgress provideIntroProgress() {
        // The provider is asked again on every call. A null result throws NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(module.bindIntroProgress(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory type is implemented; the typed view comes only
        // from create.
        return provideIntroProgress();
    }
}
