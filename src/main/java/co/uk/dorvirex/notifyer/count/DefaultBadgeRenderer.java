package co.uk.dorvirex.notifyer.count;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.data.BadgeDao;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.model.Badge;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * Draws badge shapes: type 10 is drawn from the badge's colours, stroke and corner radius, type 20
 * is the image saved under badge.getIconName(). The bitmaps hold the shape only; callers draw the
 * count over them in colorText at getTextSize(size).
 */
public class DefaultBadgeRenderer implements BadgeRenderer {

    private static final int TYPE_FILE = 20;
    /**
     * List rows show every badge at the medium size, so the rows line up.
     */
    private static final int ITEM_SIZE = 20;

    private final Dimensions dimensions;
    private final BitmapLoader bitmapLoader;
    private final BadgeDao badgeDao;
    private final CategoryDao categoryDao;

    /**
     * The Resources and BitmapConverter are what the graph hands in; drawing needs neither.
     */
    public DefaultBadgeRenderer(Resources resources, Dimensions dimensions, BitmapConverter bitmapConverter, BitmapLoader bitmapLoader, BadgeDao badgeDao, CategoryDao categoryDao) {
        this.dimensions = dimensions;
        this.bitmapLoader = bitmapLoader;
        this.badgeDao = badgeDao;
        this.categoryDao = categoryDao;
    }

    /**
     * The badge height in px for a size of 10, 20, 30 or 40: 16, 20, 24 or 28 dp.
     */
    private int getHeight(int badgeSize) {
        return dimensions.dpToPx(12 + badgeSize * 0.4f);
    }

    @Override
    public float getTextSize(int badgeSize) {
        return getHeight(badgeSize) * 0.6f;
    }

    /**
     * At least square; a longer count widens the shape by its text width.
     */
    private Bitmap draw(Badge badge, int badgeSize, String text) {
        int height = getHeight(badgeSize);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize(badgeSize));
        int width = Math.max(height, Math.round(textPaint.measureText(text) + height * 0.6f));

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (badge.type == TYPE_FILE) {
            Bitmap file = bitmapLoader.loadFromPath(badge.getIconName());
            if (file != null) {
                canvas.drawBitmap(file, null, new RectF(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
                return bitmap;
            }
            // No file chosen yet: the default shape stands in, so the badge still shows.
            Badge plain = Badge.createDefault();
            plain.size = badgeSize;
            badge = plain;
        }

        float stroke = badge.strokeSize > 0 ? dimensions.dpToPx(badge.strokeSize) : 0;
        RectF rect = new RectF(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
        float radius = Math.min(dimensions.dpToPx(badge.cornerRadius), height / 2f);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(badge.colorBackground);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (stroke > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(badge.colorStroke);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return bitmap;
    }

    @Override
    public Bitmap render(Badge badge, int badgeSize) {
        return draw(badge, badgeSize, "0");
    }

    @Override
    public Bitmap createBitmap(Badge badge, int count) {
        return draw(badge, badge.size, Integer.toString(count));
    }

    @Override
    public Bitmap createItemBitmap(Badge badge, int count) {
        return draw(badge, ITEM_SIZE, Integer.toString(count));
    }

    /**
     * A picture that cannot be read leaves the saved file as it was.
     */
    @Override
    public void setBadgeFile(Badge badge, Uri uri) {
        int size = dimensions.dimension(R.dimen.icon_size_max);
        bitmapLoader.saveBitmap(bitmapLoader.loadScaledBitmap(uri, size, size), badge.getIconName());
    }

    /**
     * Deletes the badge row and hands the categories that used it to the replacement.
     */
    @Override
    public void onBadgeDeleted(Badge deleted, Badge replacement) {
        badgeDao.delete(deleted);
        for (Category category : categoryDao.findAll()) {
            if (category.badgeId == deleted.id) {
                category.setBadge(replacement);
                categoryDao.update(category);
            }
        }
    }
}
