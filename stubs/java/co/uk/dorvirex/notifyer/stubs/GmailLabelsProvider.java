// Stand-in for Gmail's label provider (authority com.google.android.gm, path <account>/labels),
// which Robolectric lacks: each account's labels with the columns the app reads (canonicalName,
// name, numUnreadConversations). For tests and the start run only
// (Robolectric.setupContentProvider(GmailLabelsProvider.class, "com.google.android.gm")); never
// declared in the app's manifest.
package co.uk.dorvirex.notifyer.stubs;

import android.net.Uri;

public class GmailLabelsProvider extends InMemoryTableProvider {

    @Override
    protected String table() {
        return "labels";
    }

    @Override
    protected String createTable() {
        // Only these columns exist here, while Gmail's label provider has more, such as
        // numConversations, so a projection naming those fails.
        return "create table labels (_id integer primary key, account text, canonicalName text, name text, numUnreadConversations integer default 0)";
    }

    /** content://com.google.android.gm/&lt;account&gt;/labels holds that account's labels. */
    @Override
    protected String[] scope(Uri uri) {
        return new String[]{"account", uri.getPathSegments().get(0)};
    }
}
