package co.uk.dorvirex.notifyer.count;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import co.uk.dorvirex.notifyer.api.Dimensions;

/**
 * Converts dimension resources and dp values to pixels for the current display.
 */
public class DimensionConverter implements Dimensions {

    private final Resources resources;
    private final DisplayMetrics displayMetrics;

    public DimensionConverter(Resources resources, DisplayMetrics displayMetrics) {
        this.resources = resources;
        this.displayMetrics = displayMetrics;
    }

    @Override
    public int dimension(int dimenResId) {
        return resources.getDimensionPixelSize(dimenResId);
    }

    @Override
    public int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }
}
