/*
 * Provides the GmailSource interface from an AccountUnreadSource. get() draws an
 * AccountUnreadSource from the provider, hands it to BindingsModule.bindGmailSource and returns
 * the result only when it is non-null. create() presents this raw-typed class as
 * Factory<GmailSource>, and the unchecked and rawtypes warnings are suppressed for the raw
 * implementation.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.count.AccountUnreadSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GmailSourceBindingFactory implements Factory {

    // Set to true by the static block and never reassigned, so neither null check in the
    // constructor can throw.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<AccountUnreadSource> provider;


    public GmailSourceBindingFactory(BindingsModule module, Provider<AccountUnreadSource> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider passes here and surfaces only inside
        // provideGmailSource.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<GmailSource> create(BindingsModule module, Provider<AccountUnreadSource> provider) {
        return new GmailSourceBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindGmailSource(AccountUnreadSource)}.
     */
    public GmailSource provideGmailSource() {
        // The provider is consulted on every call. A null result throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.bindGmailSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Forwards to provideGmailSource. The return type is Object because Factory is implemented
        // without a type argument.
        return provideGmailSource();
    }
}
