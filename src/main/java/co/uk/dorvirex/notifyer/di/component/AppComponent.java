package co.uk.dorvirex.notifyer.di.component;

import co.uk.dorvirex.notifyer.BadgeCountReceiver;
import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.NotifyerWidgetProvider;
import co.uk.dorvirex.notifyer.components.NotifyerReceiver;
import co.uk.dorvirex.notifyer.di.module.ActivityModule;
import co.uk.dorvirex.notifyer.rendering.IconPackRenderer;
import co.uk.dorvirex.notifyer.ui.activities.BadgeActivity;
import co.uk.dorvirex.notifyer.ui.activities.BaseActivity;
import co.uk.dorvirex.notifyer.ui.activities.NewWidgetActivity;
import co.uk.dorvirex.notifyer.ui.activities.ResetListenerActivity;
import co.uk.dorvirex.notifyer.ui.activities.SettingsActivity;
import co.uk.dorvirex.notifyer.ui.chooser.ThemeChooser;
import co.uk.dorvirex.notifyer.ui.customviews.BadgeView;
import co.uk.dorvirex.notifyer.ui.theme.IconChooserDialog;
import co.uk.dorvirex.notifyer.ui.theme.NotificationPermissionDialog;
import co.uk.dorvirex.notifyer.ui.theme.ThemeDialogFragment;
import co.uk.dorvirex.notifyer.ui.fragments.BadgeFragment;
import co.uk.dorvirex.notifyer.ui.fragments.IntroStepperFragment;
import co.uk.dorvirex.notifyer.ui.fragments.NewWidgetFragment;
import co.uk.dorvirex.notifyer.ui.fragments.SelectThemeIconFragment;
import co.uk.dorvirex.notifyer.ui.fragments.SettingsFragment;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetCategoriesFragment;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetsListFragment;
import co.uk.dorvirex.notifyer.ui.fragments.help.NoBadgesHelpFragment;

/**
 * Application-wide graph. Each inject method fills the injectable members of an instance that
 * already exists. The overload is chosen by the argument's static type, so a subclass passed as
 * its base type only receives the base type's members.
 */
public interface AppComponent {
    // Creates the activity-level component on top of this graph.
    ActivityComponent activityComponent(ActivityModule activityModule);

    void inject(NotifyerNotificationListener notifyerNotificationListener);

    void inject(NotifyerWidgetProvider notifyerWidgetProvider);

    void inject(BadgeCountReceiver badgeCountReceiver);

    void inject(NotifyerReceiver notifyerReceiver);

    void inject(IconPackRenderer iconPackRenderer);

    void inject(ThemeChooser themeChooser);

    void inject(BadgeView badgeView);

    void inject(BadgeActivity badgeActivity);

    /**
     * NewWidgetActivity has no injected members, so this call changes nothing.
     */
    void inject(NewWidgetActivity newWidgetActivity);

    void inject(ResetListenerActivity resetListenerActivity);

    void inject(SettingsActivity settingsActivity);

    /**
     * Activities without their own overload get only BaseActivity's members through this method.
     */
    void inject(BaseActivity baseActivity);

    void inject(NotificationPermissionDialog notificationPermissionDialog);

    void inject(IconChooserDialog iconChooserDialog);

    void inject(ThemeDialogFragment themeDialogFragment);

    void inject(BadgeFragment badgeFragment);

    void inject(IntroStepperFragment introStepperFragment);

    void inject(NewWidgetFragment newWidgetFragment);

    void inject(SelectThemeIconFragment selectThemeIconFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(WidgetsListFragment widgetsListFragment);

    void inject(NoBadgesHelpFragment noBadgesHelpFragment);

    void inject(WidgetCategoriesFragment widgetCategoriesFragment);
}
