/*
 * Injects five dependencies into an IntroStepperFragment. The providers are kept from
 * construction, and each injectMembers call reads all five with get() and assigns the results to
 * the fragment's fields in declaration order. The fragment must be injected this way before it
 * reads any of those fields, because nothing else in this code sets them.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.count.ReminderNotifier;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.IntroProgress;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

public final class IntroStepperFragmentMembersInjector implements MembersInjector<IntroStepperFragment> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<IntroProgress> introProgressProvider;

  private final Provider<ReminderNotifier> reminderNotifierProvider;

  public IntroStepperFragmentMembersInjector(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<IntroProgress> introProgressProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {  
    // These checks run only when assertions are enabled; without them a null provider is kept and
    // fails later, at its get() call in injectMembers.
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;   
    assert categoryDaoProvider != null;
    this.categoryDaoProvider = categoryDaoProvider;   
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;   
    assert introProgressProvider != null;
    this.introProgressProvider = introProgressProvider;   
    assert reminderNotifierProvider != null;
    this.reminderNotifierProvider = reminderNotifierProvider;
  }

  public static MembersInjector<IntroStepperFragment> create(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<IntroProgress> introProgressProvider,
      Provider<ReminderNotifier> reminderNotifierProvider) {  
      return new IntroStepperFragmentMembersInjector(
        widgetRepositoryProvider, categoryDaoProvider, intentFactoryProvider, introProgressProvider, reminderNotifierProvider);
  }

  @Override
  public void injectMembers(IntroStepperFragment instance) {
    // A null target throws NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call takes a value fresh from the provider. Whether the same object comes back every
    // time depends on how that provider is bound, not on this method.
    instance.widgetRepository = widgetRepositoryProvider.get();
    instance.categoryDao = categoryDaoProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
    instance.introProgress = introProgressProvider.get();
    instance.reminderNotifier = reminderNotifierProvider.get();
  }

}
