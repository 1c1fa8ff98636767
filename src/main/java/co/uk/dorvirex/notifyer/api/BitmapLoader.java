package co.uk.dorvirex.notifyer.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Loads and stores bitmaps; served by ImageLoader.
 */
public interface BitmapLoader {

    Bitmap loadBitmap(Resources resources, int resId);

    Bitmap loadFromPath(String key);

    Bitmap loadScaledBitmap(Uri uri, int maxWidth, int maxHeight);

    void saveBitmap(Bitmap bitmap, String key);
}
