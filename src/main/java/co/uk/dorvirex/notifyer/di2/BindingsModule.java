package co.uk.dorvirex.notifyer.di2;

import co.uk.dorvirex.notifyer.api.AlarmBinding;
import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.BillingManager;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.ColorPalette;
import co.uk.dorvirex.notifyer.api.ContactBinding;
import co.uk.dorvirex.notifyer.api.IconLoader;
import co.uk.dorvirex.notifyer.api.IconLoader2;
import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.api.ImageBinding;
import co.uk.dorvirex.notifyer.api.MissedEventSource;
import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.count.AccountUnreadSource;
import co.uk.dorvirex.notifyer.count.DailyAlarmScheduler;
import co.uk.dorvirex.notifyer.count.DefaultBadgeRenderer;
import co.uk.dorvirex.notifyer.count.DefaultMissedEventSource;
import co.uk.dorvirex.notifyer.count.DimensionConverter;
import co.uk.dorvirex.notifyer.count.IconPackLoader;
import co.uk.dorvirex.notifyer.count.ImageLoader;
import co.uk.dorvirex.notifyer.count.NotificationCounter;
import co.uk.dorvirex.notifyer.count.OnboardingPreferences;
import co.uk.dorvirex.notifyer.count.PermissionChecker;
import co.uk.dorvirex.notifyer.count.ReminderItem;
import co.uk.dorvirex.notifyer.count.WidgetActions;
import co.uk.dorvirex.notifyer.count.WidgetUpdater;

/**
 * Each method returns its argument unchanged. A request for an api interface therefore gets the
 * very count instance passed in. This relies on each argument type implementing its return type.
 */
public class BindingsModule {

    BadgeRenderer bindFeed(DefaultBadgeRenderer binding) {
        return binding;
    }

    /**
     * BitmapConverter requests are served by the ReminderItem instance.
     */
    BitmapConverter bindReminder(ReminderItem receiver) {
        return receiver;
    }

    AlarmBinding bindAlarm(DailyAlarmScheduler receiver) {
        return receiver;
    }

    MissedEventSource bindSetting(DefaultMissedEventSource receiver) {
        return receiver;
    }

    /**
     * ContactBinding requests are served by the OnboardingPreferences instance.
     */
    ContactBinding bindContact(OnboardingPreferences receiver) {
        return receiver;
    }

    /**
     * BillingManager requests are served by the DimensionConverter instance.
     */
    BillingManager bindTask(DimensionConverter binding) {
        return binding;
    }

    /**
     * IconLoader requests are served by AccountUnreadSource, and IconLoader2 requests by
     * ImageLoader.
     */
    IconLoader bindList(AccountUnreadSource binding) {
        return binding;
    }

    IconLoader2 bindMessage(ImageLoader binding) {
        return binding;
    }

    NotificationHelper bindPhoto(NotificationCounter binding) {
        return binding;
    }

    /**
     * ColorPalette requests are served by the PermissionChecker instance.
     */
    ColorPalette bindNotice(PermissionChecker binding) {
        return binding;
    }

    IconPackRepository bindStatus(IconPackLoader binding) {
        return binding;
    }

    WidgetManager bindText(WidgetActions binding) {
        return binding;
    }

    ImageBinding bindImage(WidgetUpdater receiver) {
        return receiver;
    }
}
