package co.uk.dorvirex.notifyer.count;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import co.uk.dorvirex.notifyer.api.BitmapConverter;

/**
 * Scales bitmaps; served as BitmapConverter. The Context and Resources are what the graph hands in;
 * scaling needs neither.
 */
public class BitmapScaler implements BitmapConverter {

    public BitmapScaler(Context context, Resources resources) {
    }

    /**
     * Returns a copy whose sides are the original's times factor, at least one pixel each. A null
     * bitmap stays null.
     */
    @Override
    public Bitmap scale(Bitmap bitmap, float factor) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
