/*
 * Supplies a CalendarIndex by way of a DailyAlarmScheduler. get() fetches the scheduler from the
 * provider, passes it to BindingsModule.bindCalendarIndex and checks the result for null before
 * returning it. The static create() gives callers a Factory<CalendarIndex> view of this raw-typed
 * class, and the suppressed warnings cover the raw implementation.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.CalendarIndex;
import co.uk.dorvirex.notifyer.count.DailyAlarmScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CalendarIndexBindingFactory implements Factory {

    // Assigned true in the static initialiser and final afterwards, so both AssertionError
    // branches in the constructor are dead.
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final BindingsModule module;
    private final Provider<DailyAlarmScheduler> provider;


    public CalendarIndexBindingFactory(BindingsModule module, Provider<DailyAlarmScheduler> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        // With $assertionsOff true, a null module or provider passes here and fails later when
        // provideCalendarIndex runs.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }


    public static Factory<CalendarIndex> create(BindingsModule module, Provider<DailyAlarmScheduler> provider) {
        return new CalendarIndexBindingFactory(module, provider);
    }

    /**
     * Proxies {@link BindingsModule#bindCalendarIndex(DailyAlarmScheduler)}.
     */
    public CalendarIndex provideCalendarIndex() {
        // The provider is consulted on every call, with no caching. A null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindCalendarIndex(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Delegates to provideCalendarIndex. The return type is Object only because Factory is
        // implemented raw.
        return provideCalendarIndex();
    }
}
