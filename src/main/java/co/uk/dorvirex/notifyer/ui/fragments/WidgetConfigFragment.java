/*
 * Edits one widget in memory and writes it only on save. onCreate takes the widget from the intent
 * or from the saved state, and bindViews copies every field into the preview and controls. Each
 * control, dialog callback or returned result changes the widget and then calls bindViews again.
 * Count-source changes may open the ambiguity dialog, the notification access dialog or a
 * permission request, while icon and Gmail label choices go through separate activities told apart
 * by request code. save stores the widget, then repositions it or only reloads it, depending on
 * whether the thumbnail setting changed since the screen opened.
 */
package co.uk.dorvirex.notifyer.ui.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.GmailSource;
import co.uk.dorvirex.notifyer.api.PreviewRenderer;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.count.NotificationCountLoader;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.di.ActivityComponentLookup;
import co.uk.dorvirex.notifyer.errors.ErrorCodeException;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.model.AccountInfo;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Filter;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.ui.activities.GmailAccountsActivity;
import co.uk.dorvirex.notifyer.ui.theme.AmbiguousCountDialog;
import co.uk.dorvirex.notifyer.ui.theme.GmailAccountsNotFoundDialog;
import co.uk.dorvirex.notifyer.ui.theme.IconChooserDialog;
import co.uk.dorvirex.notifyer.ui.theme.NotificationPermissionDialog;
import co.uk.dorvirex.notifyer.util.BundleUtils;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Edits the widget in the host's "widget_parcelled" extra: its icon source, count source, Gmail
 * labels and options, with a preview drawn as the home screen draws it. Save stores the widget,
 * asks for the redraw and finishes with result code 20.
 */
public class WidgetConfigFragment extends Fragment implements IconChooserDialog.ThemeChoiceListener,
        AmbiguousCountDialog.AmbiguousCountListener, NotificationPermissionDialog.PermissionListener {

    /**
     * The result the widgets screen answers by rebuilding its pages.
     */
    public static final int RESULT_WIDGET_CHANGED = 20;

    /**
     * Request codes for this fragment's activities; onActivityResult tells the answers apart by
     * them.
     */
    private static final int REQUEST_GALLERY_IMAGE = 10;
    private static final int REQUEST_THEME_ICON = 20;
    private static final int REQUEST_GMAIL_ACCOUNTS = 30;
    private static final int REQUEST_COUNT_PERMISSION = 40;

    /**
     * Written by WidgetConfigFragmentMembersInjector, so they must stay non-private.
     */
    WidgetRepository widgetStore;
    WidgetManager widgetManager;
    CategoryDao categoryDao;
    NotificationCountLoader notificationLoader;
    PreviewRenderer previewRenderer;
    IntentFactory intentFactory;
    Permissions permissionChecker;
    GmailSource gmailSource;

    /**
     * The working copy every control edits; widgetStore sees it only in save.
     */
    private Widget widget;
    // Whether the thumbnail was shown when the screen opened: toggling it changes the layout
    private boolean savedShowThumbnail;

    private ImageView previewView;
    private RadioButton notificationsButton;
    private RadioButton directButton;
    private View gmailAccountsButton;
    private CheckBox showThumbnailBox;
    private CheckBox goToNotificationBox;
    private CheckBox combineNotificationsBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponentLookup.getActivityComponent(getActivity()).inject(this);
        if (savedInstanceState == null) {
            // On a first open, the widget comes from the host intent, and its thumbnail flag
            // becomes the baseline that save compares against.
            widget = getActivity().getIntent().getParcelableExtra("widget_parcelled");
            savedShowThumbnail = widget.showThumbnail;
        } else {
            widget = savedInstanceState.getParcelable("state_widget");
            // After a restart, both the edited widget and the baseline from the first open come
            // back, so the comparison in save is not reset.
            savedShowThumbnail = savedInstanceState.getBoolean("state_saved_show_count");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_widget_config, container, false);
        previewView = (ImageView) root.findViewById(R.id.preview_image);
        notificationsButton = (RadioButton) root.findViewById(R.id.count_notifications);
        directButton = (RadioButton) root.findViewById(R.id.count_direct);
        gmailAccountsButton = root.findViewById(R.id.gmail_accounts_button);
        showThumbnailBox = (CheckBox) root.findViewById(R.id.show_thumbnail_check);
        goToNotificationBox = (CheckBox) root.findViewById(R.id.go_to_notification_check);
        combineNotificationsBox = (CheckBox) root.findViewById(R.id.combine_notifications_check);

        root.findViewById(R.id.icon_source_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up at click time, so the dialog is offered the component of the widget's
                // current category.
                Category category = categoryDao.findById(widget.categoryId);
                IconChooserDialog.newInstance(category.getComponentName())
                        .show(getChildFragmentManager(), "icon_chooser");
            }
        });
        // Click listeners, not change listeners: bindViews sets the checks without triggering them
        notificationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCountSource(false);
            }
        });
        directButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCountSource(true);
            }
        });
        gmailAccountsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGmailAccounts();
            }
        });
        // One listener serves all three boxes and copies every box into the widget, so the order
        // of taps does not matter; bindViews then redraws the preview.
        View.OnClickListener optionsListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                widget.showThumbnail = showThumbnailBox.isChecked();
                widget.goToNotification = goToNotificationBox.isChecked();
                widget.combineNotifications = combineNotificationsBox.isChecked();
                bindViews();
            }
        };
        showThumbnailBox.setOnClickListener(optionsListener);
        goToNotificationBox.setOnClickListener(optionsListener);
        combineNotificationsBox.setOnClickListener(optionsListener);
        root.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        bindViews();
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("state_widget", widget);
        outState.putBoolean("state_saved_show_count", savedShowThumbnail);
    }

    private void bindViews() {
        // The preview uses the count the loader reports now, drawn by the same renderer rules as
        // the home screen.
        previewView.setImageBitmap(previewRenderer.render(widget, notificationLoader.getCount(widget, null)));
        // The two radio buttons mirror isDirectSource, so exactly one of them is checked.
        notificationsButton.setChecked(!widget.isDirectSource());
        directButton.setChecked(widget.isDirectSource());
        // The labels button shows only while Gmail is the count source.
        gmailAccountsButton.setVisibility(widget.source == Widget.Source.Gmail ? View.VISIBLE : View.GONE);
        showThumbnailBox.setChecked(widget.showThumbnail);
        goToNotificationBox.setChecked(widget.goToNotification);
        combineNotificationsBox.setChecked(widget.combineNotifications);
    }

    /**
     * direct: the app's own count (native, missed calls, SMS or Gmail); otherwise its
     * notifications are counted.
     */
    private void chooseCountSource(boolean direct) {
        try {
            // setIconType picks the direct or notification source for the app; an
            // ErrorCodeException means the user must decide.
            widgetManager.setIconType(widget, direct);
        } catch (ErrorCodeException e) {
            AmbiguousCountDialog.newInstance(e.getError()).show(getChildFragmentManager(), "ambiguous_count");
            // The click already checked the tapped button, so rebinding sets the checks back to
            // the unchanged source until the dialog answers.
            bindViews();
            return;
        }
        countSourceChanged();
    }

    @Override
    public void onCountBehaviourSelected(Widget.Source countBehaviour) {
        // The dialog's answer is taken as is and gets the same follow-up as a resolved choice.
        widget.source = countBehaviour;
        countSourceChanged();
    }

    private void countSourceChanged() {
        bindViews();
        // Notification access is judged by the same rule NewWidgetFragment uses when placing a
        // widget.
        if (NewWidgetFragment.needsNotificationAccess(widget) && !permissionChecker.hasNotificationAccess()) {
            NotificationPermissionDialog.newInstance().show(getChildFragmentManager(), "notification_permission");
        }
        // Missed calls, SMS and Gmail count only with their permission
        String permission = permissionChecker.missingPermission(widget);
        if (permission != null) {
            requestPermissions(new String[]{permission}, REQUEST_COUNT_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_COUNT_PERMISSION) {
            // Records the answer first, so canReadGmail below already sees it.
            permissionChecker.onPermissionsResult(grantResults);
            if (widget.source == Widget.Source.NotificationReceiver && permissionChecker.canReadGmail()) {
                // Gmail's labels can be read now, so the Gmail app counts its mail
                chooseCountSource(true);
            } else {
                // Without a retry, the controls are simply redrawn after the answer, whether it
                // was granted or refused.
                bindViews();
            }
        }
    }

    @Override
    public void onPermissionResult(boolean accepted) {
        // Nothing to keep: the dialog opens the notification access settings itself.
    }

    private void openGmailAccounts() {
        // With no accounts there is nothing to pick, so a dialog says so instead of opening the
        // picker.
        AccountInfo[] accounts = gmailSource.getAccounts();
        if (accounts.length == 0) {
            GmailAccountsNotFoundDialog.newInstance().show(getChildFragmentManager(), "gmail_accounts_not_found");
            return;
        }
        Intent intent = new Intent(getActivity(), GmailAccountsActivity.class);
        intent.putExtra(GmailAccountsActivity.EXTRA_DEVICE_ACCOUNTS, accounts);
        // The current labels go along only when set; the picker reads them from
        // EXTRA_SELECTED_ACCOUNTS.
        if (widget.getFilters() != null) {
            intent.putExtra(GmailAccountsActivity.EXTRA_SELECTED_ACCOUNTS, widget.getFilters());
        }
        startActivityForResult(intent, REQUEST_GMAIL_ACCOUNTS);
    }

    @Override
    public void onDefaultIcon() {
        // The dialog's default choice resets the icon source, then the preview is redrawn.
        widgetManager.resetIconSource(widget);
        bindViews();
    }

    @Override
    public void onThemeChosen(ComponentName activityName) {
        // The theme activity answers with the pack and drawable name, handled under
        // REQUEST_THEME_ICON.
        startActivityForResult(intentFactory.themeIntent(activityName), REQUEST_THEME_ICON);
    }

    @Override
    public void onGalleryImage() {
        startActivityForResult(intentFactory.pickImageIntent(), REQUEST_GALLERY_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing and skips the redraw.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY_IMAGE:
                // A gallery answer without a content Uri is ignored.
                if (data.getData() != null) {
                    widgetManager.setGalleryIcon(widget, data.getData());
                }
                break;
            case REQUEST_THEME_ICON:
                widgetManager.setThemeIcon(widget,
                        data.getStringExtra(SelectThemeIconFragment.EXTRA_THEME_COMPONENT_NAME),
                        data.getStringExtra(SelectThemeIconFragment.EXTRA_DRAWABLE_NAME));
                break;
            case REQUEST_GMAIL_ACCOUNTS:
                // BundleUtils.getArray returns the picks typed as Filter[]; when the extra is
                // missing, the widget's filters stay as they were.
                Filter[] filters = BundleUtils.getArray(data.getExtras(), GmailAccountsActivity.EXTRA_SELECTED_ACCOUNTS, Filter.class);
                if (filters != null) {
                    widget.setFilters(filters);
                }
                break;
        }
        // Every accepted result redraws, whichever request it answered.
        bindViews();
    }

    private void save() {
        widgetStore.updateWidget(widget);
        // E.g. opened with the thumbnail off and saved with it on, the flags differ, so the widget
        // is repositioned; turning it on and off again before saving only reloads it.
        if (widget.showThumbnail != savedShowThumbnail) {
            widgetManager.repositionWidget(widget);
        } else {
            widgetManager.loadWidget(widget);
        }
        // The caller rebuilds its pages on this code; no data goes with it.
        getActivity().setResult(RESULT_WIDGET_CHANGED);
        getActivity().finish();
    }
}
