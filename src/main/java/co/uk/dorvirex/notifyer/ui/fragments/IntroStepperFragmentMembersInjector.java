package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

/**
 * Sets IntroStepperFragment's five injected fields, asking each provider again on every
 * injectMembers call.
 */
public final class IntroStepperFragmentMembersInjector implements MembersInjector<IntroStepperFragment> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  private final Provider<IntentFactory> navigatorProvider;

  private final Provider<IntroProgress> dateFormatterProvider;

  private final Provider<ReminderNotifier> messengerProvider;

  public IntroStepperFragmentMembersInjector(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<IntentFactory> navigatorProvider,
      Provider<IntroProgress> dateFormatterProvider,
      Provider<ReminderNotifier> messengerProvider) {  
    // Checked only when assertions are enabled. Without them a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;   
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;   
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;   
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;   
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
  }

  public static MembersInjector<IntroStepperFragment> create(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<IntentFactory> navigatorProvider,
      Provider<IntroProgress> dateFormatterProvider,
      Provider<ReminderNotifier> messengerProvider) {  
      return new IntroStepperFragmentMembersInjector(
        widgetRepositoryProvider, categoryRepositoryProvider, navigatorProvider, dateFormatterProvider, messengerProvider);
  }

  @Override
  public void injectMembers(IntroStepperFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Providers feed fields by position, not by name: widgetRepositoryProvider fills accountStore,
    // navigatorProvider fills stepHelper, and messengerProvider fills navigator.
    instance.accountStore = widgetRepositoryProvider.get();
    instance.settings = categoryRepositoryProvider.get();
    instance.stepHelper = navigatorProvider.get();
    instance.stepState = dateFormatterProvider.get();
    instance.navigator = messengerProvider.get();
  }

}
