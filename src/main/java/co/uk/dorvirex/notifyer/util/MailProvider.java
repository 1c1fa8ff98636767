package co.uk.dorvirex.notifyer.util;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether Gmail's label provider can be read, which the Gmail count source needs.
 */
public class MailProvider {

    private static final String AUTHORITY = "com.google.android.gm";

    private static final String PERMISSION = "com.google.android.gm.permission.READ_CONTENT_PROVIDER";

    /** True when this app holds Gmail's permission and Gmail's provider is there to answer. */
    public static boolean isEnabled(Context context) {
        if (ContextCompat.checkSelfPermission(context, PERMISSION) != PackageManager.PERMISSION_GRANTED) {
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
