package co.uk.dorvirex.notifyer.api;

import android.graphics.Bitmap;

/**
 * Bitmap scaling; served by BitmapScaler.
 */
public interface BitmapConverter {

    Bitmap scale(Bitmap bitmap, float factor);
}
