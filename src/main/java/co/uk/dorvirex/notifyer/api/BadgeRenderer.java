package co.uk.dorvirex.notifyer.api;

import android.graphics.Bitmap;
import android.net.Uri;

import co.uk.dorvirex.notifyer.model.Badge;

/**
 * Draws badges and keeps their files; served by DefaultBadgeRenderer.
 */
public interface BadgeRenderer {

    Bitmap render(Badge badge, int badgeSize);

    Bitmap createBitmap(Badge badge, int count);

    Bitmap createItemBitmap(Badge badge, int count);

    float getTextSize(int badgeSize);

    void setBadgeFile(Badge badge, Uri uri);

    void onBadgeDeleted(Badge deleted, Badge replacement);
}
