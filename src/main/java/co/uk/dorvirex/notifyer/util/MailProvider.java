package co.uk.dorvirex.notifyer.util;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import co.uk.dorvirex.notifyer.count.PermissionChecker;

/**
 * Whether Gmail's label provider can be read, which the Gmail count source needs.
 */
public class MailProvider {

    private static final String AUTHORITY = "com.google.android.gm";

    /**
     * True when this app holds Gmail's permission and Gmail's provider is there to answer.
     */
    public static boolean isEnabled(Context context) {
        if (ContextCompat.checkSelfPermission(context, PermissionChecker.READ_GMAIL) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client == null) {
            return false;
        }
        client.release();
        return true;
    }
}
