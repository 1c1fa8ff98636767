package co.uk.dorvirex.notifyer.count;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.model.Widget;

/**
 * The runtime permissions the count sources need, and whether notification access is enabled.
 */
public class PermissionChecker implements Permissions {

    /**
     * Gmail's permission for reading its label provider.
     */
    public static final String READ_GMAIL = "com.google.android.gm.permission.READ_CONTENT_PROVIDER";

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean canReadCallLog() {
        return hasPermission(Manifest.permission.READ_CALL_LOG);
    }

    @Override
    public boolean canReadSms() {
        return hasPermission(Manifest.permission.READ_SMS);
    }

    @Override
    public boolean canReadGmail() {
        return hasPermission(READ_GMAIL);
    }

    /**
     * The secure setting lists the enabled listeners as flattened component names separated by
     * ':'.
     */
    @Override
    public boolean hasNotificationAccess() {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled == null) {
            return false;
        }
        ComponentName listener = new ComponentName(context, NotifyerNotificationListener.class);
        for (String name : enabled.split(":")) {
            if (listener.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String missingPermission(Widget widget) {
        if (widget.source == Widget.Source.MissedCalls && !canReadCallLog()) {
            return Manifest.permission.READ_CALL_LOG;
        }
        if (widget.source == Widget.Source.SMS && !canReadSms()) {
            return Manifest.permission.READ_SMS;
        }
        // Without it the Gmail app's own count falls back to NotificationReceiver
        if (widget.source == Widget.Source.NotificationReceiver
                && widget.componentName.getPackageName().equals("com.google.android.gm") && !canReadGmail()) {
            return READ_GMAIL;
        }
        return null;
    }

    @Override
    public void onPermissionsResult(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent("co.uk.dorvirex.notifyer.registercontentobservers");
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                return;
            }
        }
    }
}
