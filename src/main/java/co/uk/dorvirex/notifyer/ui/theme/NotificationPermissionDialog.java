/*
 * A PermissionDialog subclass for notification access. It supplies the message format and icon for
 * the shared layout, adds Allow and Deny buttons, and reports the choice to the parent fragment if
 * there is one. Allow also starts the intent from IntentFactory.notificationSettingsIntent(), so
 * intentFactory must be injected in onCreate() before any click.
 */
package co.uk.dorvirex.notifyer.ui.theme;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer_plus.R;

public class NotificationPermissionDialog extends PermissionDialog {

  /**
   * The app component sets this in onCreate(); the Allow handler dereferences it.
   */
  IntentFactory intentFactory;

  public static NotificationPermissionDialog newInstance() {
    return new NotificationPermissionDialog();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Injection.getAppComponent(getActivity()).inject(this);
  }

  @Override
  protected int getMessageFormat() {
    return R.string.dialog_permission_notification_format;
  }

  @Override
  protected int getIconResId() {
    return R.drawable.ic_notification;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return createBuilder()
        .setPositiveButton(R.string.dialog_permission_allow, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // A listener is optional here; when the parent fragment is null, no result is reported.
            PermissionListener listener = (PermissionListener) getParentFragment();
            if (listener != null) {
              listener.onPermissionResult(true);
            }
            // The settings screen starts after the listener is told true, and it starts even when
            // there is no listener.
            getActivity().startActivity(intentFactory.notificationSettingsIntent());
          }
        })
        .setNegativeButton(R.string.dialog_permission_deny, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Deny only reports false and starts nothing.
            PermissionListener listener = (PermissionListener) getParentFragment();
            if (listener != null) {
              listener.onPermissionResult(false);
            }
          }
        })
        .create();
  }

  public interface PermissionListener {
    void onPermissionResult(boolean accepted);
  }
}
