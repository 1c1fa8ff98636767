package co.uk.dorvirex.notifyer.di.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import co.uk.dorvirex.notifyer.BadgeCountReceiver;
import co.uk.dorvirex.notifyer.BadgeCountReceiverInjector;
import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.NotifyerNotificationListenerInjector;
import co.uk.dorvirex.notifyer.NotifyerWidgetProvider;
import co.uk.dorvirex.notifyer.NotifyerWidgetProviderInjector;
import co.uk.dorvirex.notifyer.components.NotifyerReceiver;
import co.uk.dorvirex.notifyer.components.NotifyerReceiverInjector;
import co.uk.dorvirex.notifyer.data.BadgeDao;
import co.uk.dorvirex.notifyer.data.BadgeDaoFactory;
import co.uk.dorvirex.notifyer.data.BadgeResolver;
import co.uk.dorvirex.notifyer.data.BadgeResolverFactory;
import co.uk.dorvirex.notifyer.data.CategoryDaoFactory;
import co.uk.dorvirex.notifyer.data.SettingsDao;
import co.uk.dorvirex.notifyer.data.SettingsDaoFactory;
import co.uk.dorvirex.notifyer.data.WidgetRepositoryFactory;
import co.uk.dorvirex.notifyer.di.module.ActivityFactory;
import co.uk.dorvirex.notifyer.di.module.ActivityModule;
import co.uk.dorvirex.notifyer.di.module.CalendarIndexBindingFactory;
import co.uk.dorvirex.notifyer.di.module.IntentFactoryBindingFactory;
import co.uk.dorvirex.notifyer.di.module.IntroProgressBindingFactory;
import co.uk.dorvirex.notifyer.di.module.ContextFactory;
import co.uk.dorvirex.notifyer.di.module.DisplayMetricsFactory;
import co.uk.dorvirex.notifyer.di.module.BadgeRendererBindingFactory;
import co.uk.dorvirex.notifyer.di.module.WidgetDrawerBindingFactory;
import co.uk.dorvirex.notifyer.di.module.GmailSourceBindingFactory;
import co.uk.dorvirex.notifyer.di.module.BitmapLoaderBindingFactory;
import co.uk.dorvirex.notifyer.di.module.PreviewRendererBindingFactory;
import co.uk.dorvirex.notifyer.di.module.PreviewModule;
import co.uk.dorvirex.notifyer.di.module.PermissionsBindingFactory;
import co.uk.dorvirex.notifyer.di.module.NotificationHelperBindingFactory;
import co.uk.dorvirex.notifyer.di.module.BitmapConverterBindingFactory;
import co.uk.dorvirex.notifyer.di.module.ResourcesFactory;
import co.uk.dorvirex.notifyer.di.module.MissedEventSourceBindingFactory;
import co.uk.dorvirex.notifyer.di.module.IconPackRepositoryBindingFactory;
import co.uk.dorvirex.notifyer.di.module.DimensionsBindingFactory;
import co.uk.dorvirex.notifyer.di.module.WidgetManagerBindingFactory;
import co.uk.dorvirex.notifyer.launcher.ActivityItemBuilder;
import co.uk.dorvirex.notifyer.launcher.ActivityItemBuilderProvider;
import co.uk.dorvirex.notifyer.launcher.ConfigFactory;
import co.uk.dorvirex.notifyer.launcher.ConfigFactoryProvider;
import co.uk.dorvirex.notifyer.launcher.DefaultIntentFactory;
import co.uk.dorvirex.notifyer.launcher.DefaultIntentFactoryProvider;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.api.WidgetDrawer;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.rendering.IconPackRenderer;
import co.uk.dorvirex.notifyer.rendering.IconPackRendererMembersInjector;
import co.uk.dorvirex.notifyer.count.AccountUnreadSource;
import co.uk.dorvirex.notifyer.count.AccountUnreadSourceFactory;
import co.uk.dorvirex.notifyer.count.WidgetUpdaterFactory;
import co.uk.dorvirex.notifyer.count.AlarmSchedulerFactory;
import co.uk.dorvirex.notifyer.count.BadgeRendererFactory;
import co.uk.dorvirex.notifyer.count.BitmapScalerFactory;
import co.uk.dorvirex.notifyer.count.CountLoaderFactory;
import co.uk.dorvirex.notifyer.count.DailyAlarmScheduler;
import co.uk.dorvirex.notifyer.count.DefaultBadgeRenderer;
import co.uk.dorvirex.notifyer.count.DefaultMissedEventSource;
import co.uk.dorvirex.notifyer.count.DimensionConverter;
import co.uk.dorvirex.notifyer.count.DimensionConverterFactory;
import co.uk.dorvirex.notifyer.count.IconPackLoader;
import co.uk.dorvirex.notifyer.count.IconPackLoaderFactory;
import co.uk.dorvirex.notifyer.count.ImageLoader;
import co.uk.dorvirex.notifyer.count.ImageLoaderFactory;
import co.uk.dorvirex.notifyer.count.MissedEventSourceFactory;
import co.uk.dorvirex.notifyer.count.NotificationCountLoader;
import co.uk.dorvirex.notifyer.count.NotificationCounter;
import co.uk.dorvirex.notifyer.count.NotificationCounterFactory;
import co.uk.dorvirex.notifyer.count.OnboardingPreferences;
import co.uk.dorvirex.notifyer.count.OnboardingPreferencesFactory;
import co.uk.dorvirex.notifyer.count.PermissionChecker;
import co.uk.dorvirex.notifyer.count.PermissionCheckerFactory;
import co.uk.dorvirex.notifyer.count.BitmapScaler;
import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.count.ReminderNotifierFactory;
import co.uk.dorvirex.notifyer.count.WidgetActions;
import co.uk.dorvirex.notifyer.count.WidgetActionsFactory;
import co.uk.dorvirex.notifyer.count.WidgetUpdater;
import co.uk.dorvirex.notifyer.count.WidgetViewBuilder;
import co.uk.dorvirex.notifyer.count.WidgetViewBuilderFactory;
import co.uk.dorvirex.notifyer.ui.activities.BadgeActivity;
import co.uk.dorvirex.notifyer.ui.activities.BadgeActivityMembersInjector;
import co.uk.dorvirex.notifyer.ui.activities.BaseActivity;
import co.uk.dorvirex.notifyer.ui.activities.MainActivityMembersInjector;
import co.uk.dorvirex.notifyer.ui.activities.NewWidgetActivity;
import co.uk.dorvirex.notifyer.ui.activities.ResetListenerActivity;
import co.uk.dorvirex.notifyer.ui.activities.ResetListenerActivityMembersInjector;
import co.uk.dorvirex.notifyer.ui.activities.SettingsActivity;
import co.uk.dorvirex.notifyer.ui.activities.SettingsActivityMembersInjector;
import co.uk.dorvirex.notifyer.ui.chooser.ThemeChooser;
import co.uk.dorvirex.notifyer.ui.chooser.ThemeChooserMembersInjector;
import co.uk.dorvirex.notifyer.ui.customviews.BadgeView;
import co.uk.dorvirex.notifyer.ui.customviews.BadgeViewInjector;
import co.uk.dorvirex.notifyer.ui.fragments.BadgeFragment;
import co.uk.dorvirex.notifyer.ui.fragments.BadgeFragmentMembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.IntroStepperFragment;
import co.uk.dorvirex.notifyer.ui.fragments.IntroStepperFragmentMembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.NewWidgetFragment;
import co.uk.dorvirex.notifyer.ui.fragments.NewWidgetFragmentMembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.SelectThemeIconFragment;
import co.uk.dorvirex.notifyer.ui.fragments.SelectThemeIconFragmentMembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.SettingsFragment;
import co.uk.dorvirex.notifyer.ui.fragments.SettingsFragmentMembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetCategoriesFragment;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetCategoriesFragment_MembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetConfigFragment;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetConfigFragmentMembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetsListFragment;
import co.uk.dorvirex.notifyer.ui.fragments.WidgetsListFragment_MembersInjector;
import co.uk.dorvirex.notifyer.ui.fragments.help.NoBadgesHelpFragment;
import co.uk.dorvirex.notifyer.ui.fragments.help.NoBadgesHelpFragment_MembersInjector;
import co.uk.dorvirex.notifyer.ui.theme.IconChooserDialog;
import co.uk.dorvirex.notifyer.ui.theme.IconChooserDialogMembersInjector;
import co.uk.dorvirex.notifyer.ui.theme.NotificationPermissionDialog;
import co.uk.dorvirex.notifyer.ui.theme.NotificationPermissionDialogMembersInjector;
import co.uk.dorvirex.notifyer.ui.theme.ThemeDialogFragment;
import co.uk.dorvirex.notifyer.ui.theme.ThemeDialogFragmentInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Providers wrapped in DoubleCheck create their value once, on the first get(), and return that
 * same value afterwards, even under concurrent calls. Providers that are not wrapped are not
 * cached here. All fields are set in initialize(), which runs in the constructor, so every
 * provider exists before any inject call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not cached itself; its only reader is missedEventSourceBindingProvider, which is cached.
   */
  private Provider<DefaultMissedEventSource> missedEventSourceProvider;

  private Provider<co.uk.dorvirex.notifyer.api.MissedEventSource>
      missedEventSourceBindingProvider;

  private Provider<NotificationCounter> notificationCounterProvider;

  private Provider<co.uk.dorvirex.notifyer.api.NotificationHelper>
      notificationHelperProvider;

  private Provider<NotificationCountLoader> notificationCountLoaderProvider;

  private Provider<WidgetUpdater> widgetUpdaterProvider;

  private Provider<WidgetDrawer> widgetDrawerProvider;

  private Provider<SettingsDao> settingsDaoProvider;

  private Provider<ReminderNotifier> reminderNotifierProvider;

  private MembersInjector<NotifyerNotificationListener> notifyerNotificationListenerInjector;

  private MembersInjector<NotifyerWidgetProvider> notifyerWidgetProviderInjector;

  private MembersInjector<BadgeCountReceiver> badgeCountReceiverInjector;

  private Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private Provider<IntroProgress> introProgressProvider;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private MembersInjector<ResetListenerActivity> resetListenerActivityInjector;

  private MembersInjector<SettingsActivity> settingsActivityInjector;

  private MembersInjector<BadgeActivity> badgeActivityInjector;

  private MembersInjector<IntroStepperFragment> introStepperFragmentInjector;

  private Provider<ActivityItemBuilder> activityItemBuilderProvider;

  private MembersInjector<NewWidgetFragment> newWidgetFragmentInjector;

  private MembersInjector<WidgetsListFragment> widgetsListFragmentInjector;

  private Provider<ConfigFactory> configFactoryProvider;

  private MembersInjector<WidgetCategoriesFragment> widgetCategoriesFragmentInjector;

  private MembersInjector<SelectThemeIconFragment> selectThemeIconFragmentInjector;

  private MembersInjector<SettingsFragment> settingsFragmentInjector;

  private MembersInjector<NoBadgesHelpFragment> noBadgesHelpFragmentInjector;

  private MembersInjector<BadgeFragment> badgeFragmentInjector;

  private MembersInjector<ThemeDialogFragment> themeDialogFragmentInjector;

  private MembersInjector<IconChooserDialog> iconChooserDialogInjector;

  private MembersInjector<NotificationPermissionDialog> notificationPermissionDialogInjector;

  private MembersInjector<ThemeChooser> themeChooserInjector;

  private MembersInjector<IconPackRenderer> iconPackRendererInjector;

  private MembersInjector<BadgeView> badgeViewInjector;

  private Provider<co.uk.dorvirex.notifyer.data.WidgetRepository> widgetRepositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<co.uk.dorvirex.notifyer.data.CategoryDao> categoryDaoProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<BitmapScaler> bitmapScalerProvider;

  private Provider<BitmapConverter> bitmapConverterProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<BitmapLoader> bitmapLoaderProvider;

  private Provider<DisplayMetrics> displayMetricsProvider;

  private Provider<DimensionConverter> dimensionConverterProvider;

  private Provider<Dimensions> dimensionsProvider;

  private Provider<WidgetActions> widgetActionsProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private MembersInjector<NotifyerReceiver> notifyerReceiverInjector;

  private Provider<BadgeDao> badgeDaoProvider;

  private Provider<BadgeResolver> badgeResolverProvider;

  private Provider<DefaultBadgeRenderer> defaultBadgeRendererProvider;

  private Provider<co.uk.dorvirex.notifyer.api.BadgeRenderer> badgeRendererProvider;

  private Provider<DailyAlarmScheduler> dailyAlarmSchedulerProvider;

  private Provider<co.uk.dorvirex.notifyer.api.CalendarIndex> calendarIndexProvider;

  private Provider<IconPackLoader> iconPackLoaderProvider;

  private Provider<co.uk.dorvirex.notifyer.api.IconPackRepository> iconPackRepositoryProvider;

  private Provider<DefaultIntentFactory> defaultIntentFactoryProvider;

  private Provider<co.uk.dorvirex.notifyer.launcher.IntentFactory> intentFactoryProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<co.uk.dorvirex.notifyer.api.Permissions> permissionsProvider;

  private Provider<AccountUnreadSource> accountUnreadSourceProvider;

  private Provider<co.uk.dorvirex.notifyer.api.GmailSource> gmailSourceProvider;

  /**
   * Only build() calls this, passing its own Builder. The assert runs only when assertions are
   * enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each field's current value is passed into the next create call, so a provider
   * must be assigned above every line that uses it. Moving a line above its dependency would pass
   * null. Most unwrapped providers here are read by exactly one DoubleCheck wrapper, so their
   * value is still built once per component.
   */
  private void initialize(Builder builder) {

    // Context and Resources both come from applicationModule, which build() guarantees is
    // non-null.
    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.applicationModule));

    this.widgetRepositoryProvider =
        DoubleCheck.provider(WidgetRepositoryFactory.create(contextProvider));

    this.categoryDaoProvider =
        DoubleCheck.provider(CategoryDaoFactory.create(contextProvider));

    this.resourcesProvider =
        DoubleCheck.provider(ResourcesFactory.create(builder.applicationModule));

    // Not cached; only bitmapConverterProvider reads it, and that one is cached.
    this.bitmapScalerProvider = BitmapScalerFactory.create(contextProvider, resourcesProvider);

    this.bitmapConverterProvider =
        DoubleCheck.provider(BitmapConverterBindingFactory.create(builder.bindingsModule, bitmapScalerProvider));

    // Needs contextProvider, resourcesProvider and bitmapConverterProvider, so all three must stay
    // above.
    this.imageLoaderProvider = ImageLoaderFactory.create(contextProvider, resourcesProvider, bitmapConverterProvider);

    this.bitmapLoaderProvider =
        DoubleCheck.provider(
            BitmapLoaderBindingFactory.create(
                builder.bindingsModule, imageLoaderProvider));

    this.displayMetricsProvider =
        DoubleCheck.provider(DisplayMetricsFactory.create(builder.applicationModule));

    // Needs both resourcesProvider and displayMetricsProvider, so both are assigned above.
    this.dimensionConverterProvider =
        DimensionConverterFactory.create(resourcesProvider, displayMetricsProvider);

    this.dimensionsProvider =
        DoubleCheck.provider(DimensionsBindingFactory.create(builder.bindingsModule, dimensionConverterProvider));

    // Needs five earlier providers. The cached WidgetManagerBindingFactory wrapper below is its
    // only reader, so one WidgetManager results.
    this.widgetActionsProvider =
        WidgetActionsFactory.create(
            contextProvider,
            widgetRepositoryProvider,
            categoryDaoProvider,
            bitmapLoaderProvider,
            dimensionsProvider);

    this.widgetManagerProvider =
        DoubleCheck.provider(
            WidgetManagerBindingFactory.create(
                builder.bindingsModule, widgetActionsProvider));

    // Receivers and activities get the cached WidgetManager, never widgetActionsProvider directly.
    this.notifyerReceiverInjector = NotifyerReceiverInjector.create(widgetManagerProvider);

    this.badgeDaoProvider =
        DoubleCheck.provider(BadgeDaoFactory.create(contextProvider));

    // A single cached BadgeDao is shared by the resolver, the badge renderer and BadgeFragment.
    this.badgeResolverProvider =
        DoubleCheck.provider(BadgeResolverFactory.create(badgeDaoProvider));

    this.defaultBadgeRendererProvider =
        BadgeRendererFactory.create(
            resourcesProvider,
            dimensionsProvider,
            bitmapConverterProvider,
            bitmapLoaderProvider,
            badgeDaoProvider,
            categoryDaoProvider);

    this.badgeRendererProvider =
        DoubleCheck.provider(
            BadgeRendererBindingFactory.create(
                builder.bindingsModule, defaultBadgeRendererProvider));

    this.dailyAlarmSchedulerProvider =
        AlarmSchedulerFactory.create(contextProvider);

    this.calendarIndexProvider =
        DoubleCheck.provider(
            CalendarIndexBindingFactory.create(
                builder.bindingsModule, dailyAlarmSchedulerProvider));

    // Takes calendarIndexProvider, so the alarm lines above must stay before it.
    this.iconPackLoaderProvider =
        IconPackLoaderFactory.create(
            contextProvider, resourcesProvider, categoryDaoProvider, bitmapLoaderProvider, bitmapConverterProvider, calendarIndexProvider);

    this.iconPackRepositoryProvider =
        DoubleCheck.provider(
            IconPackRepositoryBindingFactory.create(
                builder.bindingsModule, iconPackLoaderProvider));

    this.defaultIntentFactoryProvider =
        DefaultIntentFactoryProvider.create(contextProvider);

    // This is the only binding taken from intentModule; the other app-level bindings come from
    // bindingsModule or applicationModule.
    this.intentFactoryProvider =
        DoubleCheck.provider(
            IntentFactoryBindingFactory.create(
                builder.intentModule, defaultIntentFactoryProvider));

    this.permissionCheckerProvider =
        PermissionCheckerFactory.create(contextProvider);

    // These cached Permissions are shared by the unread source, missed-event source, notification
    // counter, reminder notifier and several injectors. PermissionChecker, behind them, is therefore
    // created at most once.
    this.permissionsProvider =
        DoubleCheck.provider(
            PermissionsBindingFactory.create(
                builder.bindingsModule, permissionCheckerProvider));

    this.accountUnreadSourceProvider =
        DoubleCheck.provider(
            AccountUnreadSourceFactory.create(contextProvider, permissionsProvider));

    this.gmailSourceProvider =
        DoubleCheck.provider(
            GmailSourceBindingFactory.create(
                builder.bindingsModule,
                accountUnreadSourceProvider));

    this.missedEventSourceProvider =
        MissedEventSourceFactory.create(
            contextProvider, bitmapLoaderProvider, dimensionsProvider, permissionsProvider);

    this.missedEventSourceBindingProvider =
        DoubleCheck.provider(
            MissedEventSourceBindingFactory.create(
                builder.bindingsModule, missedEventSourceProvider));

    this.notificationCounterProvider =
        NotificationCounterFactory.create(contextProvider, permissionsProvider, bitmapConverterProvider);

    this.notificationHelperProvider =
        DoubleCheck.provider(
            NotificationHelperBindingFactory.create(
                builder.bindingsModule, notificationCounterProvider));

    // Cached directly and built from three cached bindings. The activity component reads this same
    // instance as well.
    this.notificationCountLoaderProvider =
        DoubleCheck.provider(
            CountLoaderFactory.create(gmailSourceProvider, missedEventSourceBindingProvider, notificationHelperProvider));

    // Takes ten providers, including notificationCountLoaderProvider, so it must come after all of
    // them. Only the cached WidgetDrawerBindingFactory wrapper reads it.
    this.widgetUpdaterProvider =
        WidgetUpdaterFactory.create(
            contextProvider, widgetRepositoryProvider, categoryDaoProvider, badgeResolverProvider, dimensionsProvider, bitmapConverterProvider, badgeRendererProvider, iconPackRepositoryProvider, intentFactoryProvider, notificationCountLoaderProvider);

    this.widgetDrawerProvider =
        DoubleCheck.provider(
            WidgetDrawerBindingFactory.create(builder.bindingsModule, widgetUpdaterProvider));

    this.settingsDaoProvider =
        DoubleCheck.provider(SettingsDaoFactory.create(contextProvider));

    // Cached, so the notification listener, IntroStepperFragment and NewWidgetFragment share one
    // instance.
    this.reminderNotifierProvider =
        DoubleCheck.provider(
            ReminderNotifierFactory.create(contextProvider, settingsDaoProvider, permissionsProvider, intentFactoryProvider));

    // Injectors hold provider references and read them at each inject call. Cached bindings are
    // therefore the same object in every injected class.
    this.notifyerNotificationListenerInjector =
        NotifyerNotificationListenerInjector.create(widgetDrawerProvider, widgetRepositoryProvider, reminderNotifierProvider);

    this.notifyerWidgetProviderInjector = NotifyerWidgetProviderInjector.create(widgetRepositoryProvider, widgetManagerProvider);

    this.badgeCountReceiverInjector = BadgeCountReceiverInjector.create(widgetRepositoryProvider, widgetManagerProvider);

    this.onboardingPreferencesProvider =
        OnboardingPreferencesFactory.create(contextProvider);

    this.introProgressProvider =
        DoubleCheck.provider(
            IntroProgressBindingFactory.create(
                builder.bindingsModule,
                onboardingPreferencesProvider));

    // Stored as baseActivityInjector; inject(BaseActivity) uses it.
    this.baseActivityInjector =
        MainActivityMembersInjector.create(widgetRepositoryProvider, introProgressProvider, widgetManagerProvider, permissionsProvider, notificationHelperProvider, intentFactoryProvider);

    this.resetListenerActivityInjector =
        ResetListenerActivityMembersInjector.create(intentFactoryProvider, notificationHelperProvider);

    this.settingsActivityInjector =
        SettingsActivityMembersInjector.create(categoryDaoProvider);

    this.badgeActivityInjector =
        BadgeActivityMembersInjector.create(categoryDaoProvider);

    this.introStepperFragmentInjector = IntroStepperFragmentMembersInjector.create(widgetRepositoryProvider, categoryDaoProvider, intentFactoryProvider, introProgressProvider, reminderNotifierProvider);

    // Not wrapped in DoubleCheck, so this provider is not cached here.
    this.activityItemBuilderProvider = ActivityItemBuilderProvider.create(contextProvider, widgetRepositoryProvider, categoryDaoProvider);
    this.newWidgetFragmentInjector = NewWidgetFragmentMembersInjector.create(activityItemBuilderProvider, widgetRepositoryProvider, categoryDaoProvider, widgetManagerProvider, permissionsProvider, reminderNotifierProvider);

    this.widgetsListFragmentInjector = WidgetsListFragment_MembersInjector.create(intentFactoryProvider, widgetRepositoryProvider, categoryDaoProvider);

    // Not wrapped in DoubleCheck, so this provider is not cached here.
    this.configFactoryProvider = ConfigFactoryProvider.create(contextProvider);
    this.widgetCategoriesFragmentInjector = WidgetCategoriesFragment_MembersInjector.create(intentFactoryProvider, categoryDaoProvider, configFactoryProvider);

    this.selectThemeIconFragmentInjector = SelectThemeIconFragmentMembersInjector.create(iconPackRepositoryProvider);

    this.settingsFragmentInjector = SettingsFragmentMembersInjector.create(widgetManagerProvider, categoryDaoProvider, intentFactoryProvider);

    this.noBadgesHelpFragmentInjector = NoBadgesHelpFragment_MembersInjector.create(intentFactoryProvider);

    this.badgeFragmentInjector = BadgeFragmentMembersInjector.create(badgeDaoProvider, badgeRendererProvider, categoryDaoProvider, widgetManagerProvider, dimensionsProvider, intentFactoryProvider);

    this.themeDialogFragmentInjector = ThemeDialogFragmentInjector.create(categoryDaoProvider);

    this.iconChooserDialogInjector = IconChooserDialogMembersInjector.create(iconPackRepositoryProvider);

    this.notificationPermissionDialogInjector = NotificationPermissionDialogMembersInjector.create(intentFactoryProvider);

    this.themeChooserInjector = ThemeChooserMembersInjector.create(iconPackRepositoryProvider);

    // Assigned as the injector behind inject(IconPackRenderer).
    this.iconPackRendererInjector = IconPackRendererMembersInjector.create(contextProvider, bitmapLoaderProvider);

    this.badgeViewInjector = BadgeViewInjector.create(badgeRendererProvider);
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public void inject(NotifyerNotificationListener notifyerNotificationListener) {
    notifyerNotificationListenerInjector.injectMembers(notifyerNotificationListener);
  }

  @Override
  public void inject(NotifyerWidgetProvider notifyerWidgetProvider) {
    notifyerWidgetProviderInjector.injectMembers(notifyerWidgetProvider);
  }

  @Override
  public void inject(BadgeCountReceiver badgeCountReceiver) {
    badgeCountReceiverInjector.injectMembers(badgeCountReceiver);
  }

  @Override
  public void inject(NotifyerReceiver notifyerReceiver) {
    notifyerReceiverInjector.injectMembers(notifyerReceiver);
  }

  @Override
  public void inject(IconPackRenderer iconPackRenderer) {
    iconPackRendererInjector.injectMembers(iconPackRenderer);
  }

  @Override
  public void inject(ThemeChooser themeChooser) {
    themeChooserInjector.injectMembers(themeChooser);
  }

  @Override
  public void inject(BadgeView badgeView) {
    badgeViewInjector.injectMembers(badgeView);
  }

  @Override
  public void inject(BadgeActivity badgeActivity) {
    badgeActivityInjector.injectMembers(badgeActivity);
  }

  @Override
  public void inject(NewWidgetActivity newWidgetActivity) {
    // NewWidgetActivity has no injected members.
    MembersInjectors.<NewWidgetActivity>noOp().injectMembers(newWidgetActivity);
  }

  @Override
  public void inject(ResetListenerActivity resetListenerActivity) {
    resetListenerActivityInjector.injectMembers(resetListenerActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(NotificationPermissionDialog notificationPermissionDialog) {
    notificationPermissionDialogInjector.injectMembers(notificationPermissionDialog);
  }

  @Override
  public void inject(IconChooserDialog iconChooserDialog) {
    iconChooserDialogInjector.injectMembers(iconChooserDialog);
  }

  @Override
  public void inject(ThemeDialogFragment themeDialogFragment) {
    themeDialogFragmentInjector.injectMembers(themeDialogFragment);
  }

  @Override
  public void inject(BadgeFragment badgeFragment) {
    badgeFragmentInjector.injectMembers(badgeFragment);
  }

  @Override
  public void inject(IntroStepperFragment introStepperFragment) {
    introStepperFragmentInjector.injectMembers(introStepperFragment);
  }

  @Override
  public void inject(NewWidgetFragment newWidgetFragment) {
    newWidgetFragmentInjector.injectMembers(newWidgetFragment);
  }

  @Override
  public void inject(SelectThemeIconFragment selectThemeIconFragment) {
    selectThemeIconFragmentInjector.injectMembers(selectThemeIconFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(WidgetsListFragment widgetsListFragment) {
    widgetsListFragmentInjector.injectMembers(widgetsListFragment);
  }

  @Override
  public void inject(NoBadgesHelpFragment noBadgesHelpFragment) {
    noBadgesHelpFragmentInjector.injectMembers(noBadgesHelpFragment);
  }

  @Override
  public void inject(WidgetCategoriesFragment widgetCategoriesFragment) {
    widgetCategoriesFragmentInjector.injectMembers(widgetCategoriesFragment);
  }

  /**
   * Only applicationModule can be set. No setter exists for the other two modules, so build()
   * always gives them default instances.
   */
  public static final class Builder {
    private co.uk.dorvirex.notifyer.di.module.ApplicationModule applicationModule;

    private co.uk.dorvirex.notifyer.di.module.BindingsModule bindingsModule;

    private co.uk.dorvirex.notifyer.di.module.IntentModule intentModule;

    private Builder() {}

    public AppComponent build() {
      // Throws IllegalStateException naming ApplicationModule when appModule was never called.
      if (this.applicationModule == null) {
        throw new IllegalStateException(
            co.uk.dorvirex.notifyer.di.module.ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (this.bindingsModule == null) {
        this.bindingsModule = new co.uk.dorvirex.notifyer.di.module.BindingsModule();
      }
      if (this.intentModule == null) {
        this.intentModule = new co.uk.dorvirex.notifyer.di.module.IntentModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, not later at build().
     */
    public Builder appModule(co.uk.dorvirex.notifyer.di.module.ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  // Activity-level bindings layered on the application graph.
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * This is an inner class, so it reads the outer component's providers directly.
     */
    private final ActivityModule activityModule;

    private final PreviewModule previewModule;

    private Provider<Activity> activityProvider;

    private Provider<WidgetViewBuilder> widgetViewBuilderProvider;

    private Provider<co.uk.dorvirex.notifyer.api.PreviewRenderer> previewRendererProvider;

    private MembersInjector<WidgetConfigFragment> widgetConfigFragmentInjector;

    /**
     * A null activityModule throws NullPointerException. Each instance gets its own PreviewModule.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.previewModule = new PreviewModule();
      initialize();
    }

    /**
     * The outer initialize() has already run, so every outer provider used here is set.
     * activityProvider must precede widgetViewBuilderProvider, which must precede
     * previewRendererProvider.
     */
    private void initialize() {

      // Cached per ActivityComponentImpl, so each component keeps the activity from its own
      // ActivityModule.
      this.activityProvider =
          DoubleCheck.provider(ActivityFactory.create(activityModule));
      // Not cached; only the cached previewRendererProvider reads it, so there is one
      // WidgetViewBuilder per activity component.
      this.widgetViewBuilderProvider = WidgetViewBuilderFactory.create(activityProvider, resourcesProvider, badgeResolverProvider, categoryDaoProvider, iconPackRepositoryProvider, badgeRendererProvider, bitmapConverterProvider, dimensionsProvider, notificationCountLoaderProvider);

      this.previewRendererProvider = DoubleCheck.provider(PreviewRendererBindingFactory.create(previewModule, widgetViewBuilderProvider));

      // Combines app-wide cached bindings with previewRendererProvider, which is cached per activity
      // component.
      this.widgetConfigFragmentInjector = WidgetConfigFragmentMembersInjector.create(widgetRepositoryProvider, widgetManagerProvider, categoryDaoProvider, notificationCountLoaderProvider, previewRendererProvider, intentFactoryProvider, permissionsProvider, gmailSourceProvider);
    }

    @Override
    public void inject(WidgetConfigFragment widgetConfigFragment) {
      widgetConfigFragmentInjector.injectMembers(widgetConfigFragment);
    }

  }
}
