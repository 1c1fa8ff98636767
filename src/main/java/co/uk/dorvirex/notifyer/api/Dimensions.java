package co.uk.dorvirex.notifyer.api;

/**
 * Dimension conversions; served by DimensionConverter.
 */
public interface Dimensions {

    int dimension(int dimenResId);

    int dpToPx(float dp);
}
