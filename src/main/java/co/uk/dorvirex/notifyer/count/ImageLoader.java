package co.uk.dorvirex.notifyer.count;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.BitmapLoader;

/**
 * Loads bitmaps from other packages' resources and from picked images, and keeps saved icons as PNG
 * files named after their key in the app's private files directory.
 */
public class ImageLoader implements BitmapLoader {

    private final Context context;
    private final BitmapConverter bitmapScaler;

    /**
     * The Resources are what the graph hands in; other packages' resources come with each call.
     */
    public ImageLoader(Context context, Resources resources, BitmapConverter bitmapScaler) {
        this.context = context;
        this.bitmapScaler = bitmapScaler;
    }

    /**
     * Returns null when the id does not resolve.
     */
    @Override
    @SuppressWarnings("deprecation")
    public Bitmap loadBitmap(Resources packageResources, int resId) {
        try {
            return toBitmap(packageResources.getDrawable(resId));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Drawables that are not bitmaps (vectors, adaptive icons) are drawn at their intrinsic size.
     */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public Bitmap loadFromPath(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        // Read through a stream rather than decodeFile, which Robolectric on Java 17 cannot close
        return decode(Uri.fromFile(file));
    }

    /**
     * Decodes the image scaled down to fit within maxWidth x maxHeight, keeping its aspect ratio.
     * Smaller images are left at their size. Returns null when the uri cannot be read or decoded.
     */
    @Override
    public Bitmap loadScaledBitmap(Uri uri, int maxWidth, int maxHeight) {
        Bitmap bitmap = decode(uri);
        if (bitmap == null) {
            return null;
        }
        float factor = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (factor < 1) {
            bitmap = bitmapScaler.scale(bitmap, factor);
        }
        return bitmap;
    }

    private Bitmap decode(Uri uri) {
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                return null;
            }
            return BitmapFactory.decodeStream(stream);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Writes the bitmap as PNG under the key, replacing an earlier file. A null bitmap saves
     * nothing.
     */
    @Override
    public void saveBitmap(Bitmap bitmap, String key) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(getFile(key));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException ignored) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {}
            }
        }
    }

    private File getFile(String key) {
        return new File(context.getFilesDir(), key + ".png");
    }
}
