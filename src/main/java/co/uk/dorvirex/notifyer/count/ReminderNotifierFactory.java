package co.uk.dorvirex.notifyer.count;

import android.content.Context;

import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.data.SettingsDao;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new ReminderNotifier from the providers' current values.
 */
public final class ReminderNotifierFactory implements Factory<ReminderNotifier> {
    private final Provider<Context> contextProvider;
    private final Provider<SettingsDao> settingsDaoProvider;
    private final Provider<Permissions> permissionCheckerProvider;
    private final Provider<IntentFactory> intentFactoryProvider;

    public ReminderNotifierFactory(
            Provider<Context> contextProvider,
            Provider<SettingsDao> settingsDaoProvider,
            Provider<Permissions> permissionCheckerProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsDaoProvider != null;
        this.settingsDaoProvider = settingsDaoProvider;
        assert permissionCheckerProvider != null;
        this.permissionCheckerProvider = permissionCheckerProvider;
        assert intentFactoryProvider != null;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public ReminderNotifier get() {
        return new ReminderNotifier(
                contextProvider.get(),
                settingsDaoProvider.get(),
                permissionCheckerProvider.get(),
                intentFactoryProvider.get());
    }

    public static Factory<ReminderNotifier> create(
            Provider<Context> contextProvider,
            Provider<SettingsDao> settingsDaoProvider,
            Provider<Permissions> permissionCheckerProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new ReminderNotifierFactory(contextProvider, settingsDaoProvider, permissionCheckerProvider, intentFactoryProvider);
    }
}
