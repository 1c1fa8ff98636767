package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.count.NotificationCountLoader;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.ColorPalette;
import co.uk.dorvirex.notifyer.api.IconLoader;
import co.uk.dorvirex.notifyer.api.ModelBinding;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

/**
 * Sets WidgetConfigFragment's eight injected fields. Constructor, create and injectMembers take
 * the providers in one shared order, so any reordering must change all three.
 */
public final class WidgetConfigFragmentMembersInjector implements MembersInjector<WidgetConfigFragment> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<WidgetManager> appPreferencesProvider;

  private final Provider<CategoryDao> categoryRepositoryProvider;

  private final Provider<NotificationCountLoader> validatorProvider;

  private final Provider<ModelBinding> widgetLayoutProvider;

  private final Provider<IntentFactory> navigatorProvider;

  private final Provider<ColorPalette> colorPaletteProvider;

  private final Provider<IconLoader> iconLoaderProvider;

  public WidgetConfigFragmentMembersInjector(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<NotificationCountLoader> validatorProvider,
      Provider<ModelBinding> widgetLayoutProvider,
      Provider<IntentFactory> navigatorProvider,
      Provider<ColorPalette> colorPaletteProvider,
      Provider<IconLoader> iconLoaderProvider) {  
    // Checked only when assertions are enabled. Without them a null provider is stored and only
    // fails as a NullPointerException when injectMembers calls it.
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;   
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;   
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;   
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;   
    assert widgetLayoutProvider != null;
    this.widgetLayoutProvider = widgetLayoutProvider;   
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;   
    assert colorPaletteProvider != null;
    this.colorPaletteProvider = colorPaletteProvider;   
    assert iconLoaderProvider != null;
    this.iconLoaderProvider = iconLoaderProvider;
  }

  public static MembersInjector<WidgetConfigFragment> create(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<WidgetManager> appPreferencesProvider,
      Provider<CategoryDao> categoryRepositoryProvider,
      Provider<NotificationCountLoader> validatorProvider,
      Provider<ModelBinding> widgetLayoutProvider,
      Provider<IntentFactory> navigatorProvider,
      Provider<ColorPalette> colorPaletteProvider,
      Provider<IconLoader> iconLoaderProvider) {  
      return new WidgetConfigFragmentMembersInjector(
        widgetRepositoryProvider, appPreferencesProvider, categoryRepositoryProvider, validatorProvider, widgetLayoutProvider, navigatorProvider, colorPaletteProvider, iconLoaderProvider);
  }

  @Override
  public void injectMembers(WidgetConfigFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Providers feed fields by position, not by name: categoryRepositoryProvider fills
    // widgetMapper, colorPaletteProvider fills notificationAccessChecker, and iconLoaderProvider
    // fills gmailAccountsRepository.
    instance.widgetStore = widgetRepositoryProvider.get();
    instance.widgetPreferences = appPreferencesProvider.get();
    instance.widgetMapper = categoryRepositoryProvider.get();
    instance.notificationLoader = validatorProvider.get();
    instance.previewRenderer = widgetLayoutProvider.get();
    instance.intentFactory = navigatorProvider.get();
    instance.notificationAccessChecker = colorPaletteProvider.get();
    instance.gmailAccountsRepository = iconLoaderProvider.get();
  }

}
