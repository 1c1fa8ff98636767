/*
 * Maps each interface from the api package onto one implementation from the count package. Every
 * method takes the concrete object as its parameter and returns that same reference, typed as the
 * interface. No state is held and nothing is built here, so a caller gets exactly the instance
 * passed in. Whoever supplies the parameter therefore decides its lifetime and sharing.
 */
package co.uk.dorvirex.notifyer.di.module;

import co.uk.dorvirex.notifyer.api.CalendarIndex;
import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.api.WidgetDrawer;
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
import co.uk.dorvirex.notifyer.count.BitmapScaler;
import co.uk.dorvirex.notifyer.count.WidgetActions;
import co.uk.dorvirex.notifyer.count.WidgetUpdater;

/**
 * No fields or constructor arguments are involved, so any instance behaves the same.
 */
public class BindingsModule {

    /**
     * DefaultBadgeRenderer is returned as a BadgeRenderer, and a null argument comes back as null.
     */
    BadgeRenderer bindBadgeRenderer(DefaultBadgeRenderer binding) {
        return binding;
    }

    /**
     * BitmapConverter requests are served by the BitmapScaler instance.
     */
    BitmapConverter bindBitmapConverter(BitmapScaler receiver) {
        return receiver;
    }

    /**
     * CalendarIndex is served by the DailyAlarmScheduler reference passed in, not by a wrapper
     * around it.
     */
    CalendarIndex bindCalendarIndex(DailyAlarmScheduler receiver) {
        return receiver;
    }

    /**
     * MissedEventSource requests resolve to the DefaultMissedEventSource argument itself.
     */
    MissedEventSource bindMissedEventSource(DefaultMissedEventSource receiver) {
        return receiver;
    }

    /**
     * IntroProgress requests are served by the OnboardingPreferences instance.
     */
    IntroProgress bindIntroProgress(OnboardingPreferences receiver) {
        return receiver;
    }

    /**
     * Dimensions requests are served by the DimensionConverter instance.
     */
    Dimensions bindDimensions(DimensionConverter binding) {
        return binding;
    }

    /**
     * GmailSource requests are served by AccountUnreadSource, and BitmapLoader requests by
     * ImageLoader.
     */
    GmailSource bindGmailSource(AccountUnreadSource binding) {
        return binding;
    }

    /**
     * Only the declared type changes here; the ImageLoader object is the same one.
     */
    BitmapLoader bindBitmapLoader(ImageLoader binding) {
        return binding;
    }

    /**
     * NotificationHelper is served by the NotificationCounter argument, unchanged.
     */
    NotificationHelper bindNotificationHelper(NotificationCounter binding) {
        return binding;
    }

    /**
     * Permissions requests are served by the PermissionChecker instance.
     */
    Permissions bindPermissions(PermissionChecker binding) {
        return binding;
    }

    /**
     * IconPackRepository resolves to the IconPackLoader passed in.
     */
    IconPackRepository bindIconPackRepository(IconPackLoader binding) {
        return binding;
    }

    /**
     * WidgetManager resolves to the given WidgetActions object.
     */
    WidgetManager bindWidgetManager(WidgetActions binding) {
        return binding;
    }

    /**
     * WidgetDrawer resolves to the given WidgetUpdater, so both types name one object.
     */
    WidgetDrawer bindWidgetDrawer(WidgetUpdater receiver) {
        return receiver;
    }
}
