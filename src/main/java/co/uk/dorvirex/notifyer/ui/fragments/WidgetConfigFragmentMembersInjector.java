/*
 * Supplies a WidgetConfigFragment with its eight dependencies. The eight providers are fixed at
 * construction. injectMembers reads each one with get() in declaration order and writes the value
 * into the matching fragment field, so the fragment must be injected before it uses any of them.
 * Two fields carry names that differ from their provider's type, and every field is overwritten on
 * each call.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import dagger.MembersInjector;

import co.uk.dorvirex.notifyer.count.NotificationCountLoader;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.api.PreviewRenderer;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;

import javax.inject.Provider;

public final class WidgetConfigFragmentMembersInjector implements MembersInjector<WidgetConfigFragment> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<WidgetManager> widgetManagerProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<NotificationCountLoader> notificationLoaderProvider;

  private final Provider<PreviewRenderer> previewRendererProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<GmailSource> gmailSourceProvider;

  public WidgetConfigFragmentMembersInjector(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<NotificationCountLoader> notificationLoaderProvider,
      Provider<PreviewRenderer> previewRendererProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Permissions> permissionsProvider,
      Provider<GmailSource> gmailSourceProvider) {  
    // These asserts run only when the JVM has assertions enabled. In a normal run a null provider
    // is stored and the fault appears only when injectMembers reaches that provider's get().
    assert widgetRepositoryProvider != null;
    this.widgetRepositoryProvider = widgetRepositoryProvider;   
    assert widgetManagerProvider != null;
    this.widgetManagerProvider = widgetManagerProvider;   
    assert categoryDaoProvider != null;
    this.categoryDaoProvider = categoryDaoProvider;   
    assert notificationLoaderProvider != null;
    this.notificationLoaderProvider = notificationLoaderProvider;   
    assert previewRendererProvider != null;
    this.previewRendererProvider = previewRendererProvider;   
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;   
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;   
    assert gmailSourceProvider != null;
    this.gmailSourceProvider = gmailSourceProvider;
  }

  /**
   * Takes the same eight parameters in the same order as the constructor and returns the result as
   * MembersInjector<WidgetConfigFragment>.
   */
  public static MembersInjector<WidgetConfigFragment> create(
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<CategoryDao> categoryDaoProvider,
      Provider<NotificationCountLoader> notificationLoaderProvider,
      Provider<PreviewRenderer> previewRendererProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Permissions> permissionsProvider,
      Provider<GmailSource> gmailSourceProvider) {  
      return new WidgetConfigFragmentMembersInjector(
        widgetRepositoryProvider, widgetManagerProvider, categoryDaoProvider, notificationLoaderProvider, previewRendererProvider, intentFactoryProvider, permissionsProvider, gmailSourceProvider);
  }

  @Override
  public void injectMembers(WidgetConfigFragment instance) {
    // A null target throws before any of the eight providers is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The WidgetRepository goes into widgetStore, and further down the Permissions value goes into
    // permissionChecker. The remaining fields take the value their provider's name suggests.
    instance.widgetStore = widgetRepositoryProvider.get();
    instance.widgetManager = widgetManagerProvider.get();
    instance.categoryDao = categoryDaoProvider.get();
    // If one get() throws, the fields before it are already assigned and those after it keep their
    // previous values.
    instance.notificationLoader = notificationLoaderProvider.get();
    instance.previewRenderer = previewRendererProvider.get();
    instance.intentFactory = intentFactoryProvider.get();
    instance.permissionChecker = permissionsProvider.get();
    instance.gmailSource = gmailSourceProvider.get();
  }

}
