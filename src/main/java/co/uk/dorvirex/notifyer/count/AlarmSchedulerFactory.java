package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new DailyAlarmScheduler from the providers' current values.
 */
public final class AlarmSchedulerFactory implements Factory<DailyAlarmScheduler> {
    private final Provider<Context> contextProvider;

    public AlarmSchedulerFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DailyAlarmScheduler get() {
        return new DailyAlarmScheduler(contextProvider.get());
    }

    public static Factory<DailyAlarmScheduler> create(Provider<Context> contextProvider) {
        return new AlarmSchedulerFactory(contextProvider);
    }
}
