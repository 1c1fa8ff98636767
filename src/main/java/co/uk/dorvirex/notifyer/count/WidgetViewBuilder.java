/*
 * Turns a Widget and a count into one bitmap. render() looks up the widget's Category, resolves
 * its Badge through the BadgeResolver and loads the icon layers, then hands everything to the
 * static compose(), which does all the measuring and drawing. loadIcon(), showsBadge() and
 * compose() are static and need no instance. compose() works only from its arguments and keeps no
 * state between calls.
 */
package co.uk.dorvirex.notifyer.count;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.api.PreviewRenderer;
import co.uk.dorvirex.notifyer.data.BadgeResolver;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.model.Badge;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.IconBundle;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer_plus.R;

/**
 * The in-app preview of a widget. The static parts below are the widget's composition, which
 * WidgetUpdater uses as well, so the preview and the home screen draw the same picture: icon
 * layers, thumbnail, badge with its count and label, laid out by the category's settings.
 */
public class WidgetViewBuilder implements PreviewRenderer {

    /**
     * Used only as the Context whose package manager loadIcon asks for the app's own icon.
     */
    private final Activity activity;
    private final Resources resources;
    private final BadgeResolver badgeResolver;
    private final CategoryDao categoryDao;
    private final IconPackRepository iconPackRepository;
    private final BadgeRenderer badgeRenderer;
    private final Dimensions dimensions;

    /**
     * The BitmapConverter and NotificationCountLoader are what the graph hands in; the preview is
     * given its count, so it needs neither.
     */
    public WidgetViewBuilder(Activity activity, Resources resources, BadgeResolver badgeResolver, CategoryDao categoryDao, IconPackRepository iconPackRepository, BadgeRenderer badgeRenderer, BitmapConverter bitmapConverter, Dimensions dimensions, NotificationCountLoader countLoader) {
        this.activity = activity;
        this.resources = resources;
        this.badgeResolver = badgeResolver;
        this.categoryDao = categoryDao;
        this.iconPackRepository = iconPackRepository;
        this.badgeRenderer = badgeRenderer;
        this.dimensions = dimensions;
    }

    /**
     * Without a page of notifications, the preview shows no thumbnail.
     */
    @Override
    public Bitmap render(Widget widget, int count) {
        // Arguments are evaluated left to right, so the category and its badge are fetched before
        // the icon is loaded. The null passed to compose is the thumbnail.
        Category category = categoryDao.findById(widget.categoryId);
        return compose(resources, dimensions, badgeRenderer, category, badgeResolver.resolve(category),
                loadIcon(activity, iconPackRepository, widget), null, widget.label, count);
    }

    /**
     * The icon pack's layers; the app's own icon stands in when the bundle or its icon is null.
     */
    static IconBundle loadIcon(Context context, IconPackRepository iconPackRepository, Widget widget) {
        // The repository may return null, or a bundle without a main icon. Only the icon slot is
        // filled in below; the back and upon layers stay as the repository set them.
        IconBundle bundle = iconPackRepository.loadIcon(widget);
        if (bundle == null) {
            bundle = new IconBundle();
        }
        if (bundle.icon == null) {
            bundle.icon = loadAppIcon(context.getPackageManager(), widget.componentName);
        }
        return bundle;
    }

    /**
     * An activity the package manager cannot find falls back to the system's default activity icon
     * instead of throwing. Either Drawable is then turned into a Bitmap by ImageLoader.toBitmap.
     */
    private static Bitmap loadAppIcon(PackageManager packageManager, ComponentName componentName) {
        Drawable drawable;
        try {
            drawable = packageManager.getActivityIcon(componentName);
        } catch (PackageManager.NameNotFoundException e) {
            drawable = packageManager.getDefaultActivityIcon();
        }
        return ImageLoader.toBitmap(drawable);
    }

    /**
     * A negative count shows no badge, and so does 0 when the category hides badges on zero.
     */
    static boolean showsBadge(Category category, int count) {
        // With hideOnZero true, count 3 shows a badge while 0 and -1 do not. With hideOnZero
        // false, 0 shows a badge reading 0 and -1 still shows none.
        return count > 0 || count == 0 && !category.hideOnZero;
    }

    /**
     * "condensed" is the sans-serif family's condensed face; the other values are family names.
     */
    private static Typeface labelTypeface(String font) {
        // Any other value, including null, goes straight to Typeface.create as the family name.
        return Typeface.create("condensed".equals(font) ? "sans-serif-condensed" : font, Typeface.NORMAL);
    }

    /**
     * Draws the widget into one bitmap: the icon (iconSize + 28 dp square, moved down by
     * iconVerticalPosition dp) with its back and upon layers and the thumbnail at its lower left,
     * the badge centred badgePosition percent of the icon inside its upper right corner with the
     * count over it, and the label labelPosition dp below the icon in labelSize sp and labelFont.
     * The bitmap is at least widget_width wide and keeps the icon centred, so it does not move
     * when the badge comes or goes.
     */
    static Bitmap compose(Resources resources, Dimensions dimensions, BadgeRenderer badgeRenderer, Category category,
                          Badge badge, IconBundle icon, Bitmap thumbnail, String label, int count) {
        // Worked example, assuming dpToPx doubles at this density: iconSize 20 gives side =
        // dpToPx(48) = 96 px. badgePosition 25 then gives inset = 96 * 25 / 100 = 24 px.
        int side = dimensions.dpToPx(28 + category.iconSize);
        int inset = side * category.badgePosition / 100;
        // The shadow's downward offset in px. It is added to the horizontal padding and to the
        // bottom so the offset shadow still fits in the bitmap; it is 0 without a shadow.
        int edge = category.shadow ? dimensions.dpToPx(2) : 0;
        boolean showBadge = showsBadge(category, count);
        // Measured with 0 when no count shows, so the icon keeps its height either way.
        Bitmap badgeBitmap = badgeRenderer.createBitmap(badge, Math.max(count, 0));
        // With a 60 px wide badge, 60 / 2 - 24 = 6 px each side, plus edge. A badge whose
        // half-width is at most the inset lies within the icon and needs no horizontal room.
        int padX = (showBadge ? Math.max(0, badgeBitmap.getWidth() / 2 - inset) : 0) + edge;
        // With a 40 px tall badge, 40 / 2 - 24 = -4, which is clamped to 0, so the badge fits
        // below the icon's top edge.
        int padY = Math.max(0, badgeBitmap.getHeight() / 2 - inset);

        TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // labelSize is taken in sp, so the text follows the user's font-scale setting as well as
        // screen density.
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, category.labelSize, resources.getDisplayMetrics()));
        labelPaint.setColor(resources.getColor(R.color.widget_label));
        labelPaint.setTypeface(labelTypeface(category.labelFont));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        if (category.shadow) {
            // The blur radius equals edge, and the shadow is offset straight down by half of it.
            labelPaint.setShadowLayer(edge, 0, edge / 2f, resources.getColor(R.color.widget_shadow));
        }
        int labelWidth = dimensions.dimension(R.dimen.widget_width);
        // ellipsize cuts the label to widget_width and adds a trailing ellipsis. A hidden or null
        // label gives null text, which removes the label row from the height.
        String text = category.hideLabel || label == null ? null
                : TextUtils.ellipsize(label, labelPaint, labelWidth, TextUtils.TruncateAt.END).toString();
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();

        // With widget_width 160 px and side 96 + 2 * 6 = 108, width is 160, so below left = (160 -
        // 96) / 2 = 32.
        int width = Math.max(labelWidth, side + 2 * padX);
        int iconTop = padY + dimensions.dpToPx(category.iconVerticalPosition);
        int labelTop = iconTop + side + dimensions.dpToPx(category.labelPosition);
        // Without a label, the height ends at the icon's bottom plus the shadow offset. With a
        // label, it adds the line height (descent minus ascent), measured from labelTop, which
        // already includes labelPosition.
        int height = text == null ? iconTop + side + edge : labelTop + (int) Math.ceil(metrics.descent - metrics.ascent) + edge;

        // Math.max keeps the height at least 1 px, because createBitmap rejects a height of zero
        // or less, which a negative iconVerticalPosition could produce.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int left = (width - side) / 2;
        // hideIcon skips the icon, its shadow and the thumbnail but keeps their space, so the
        // badge and label stay where they would otherwise be.
        if (!category.hideIcon) {
            RectF rect = new RectF(left, iconTop, left + side, iconTop + side);
            Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // Layers are drawn in array order, back first and upon last, so later layers cover
            // earlier ones. Null entries are skipped.
            Bitmap[] layers = {icon.backIcon, icon.icon, icon.uponIcon};
            if (category.shadow) {
                // The lowest layer's outline, offset down, in the shadow colour
                Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                shadowPaint.setColor(resources.getColor(R.color.widget_shadow));
                // The back layer is used when present because it is drawn lowest. extractAlpha
                // keeps only the shape, which shadowPaint fills with the shadow colour.
                Bitmap outline = (icon.backIcon != null ? icon.backIcon : icon.icon).extractAlpha();
                canvas.drawBitmap(outline, null, new RectF(left, iconTop + edge, left + side, iconTop + side + edge), shadowPaint);
            }
            // An icon that a pack's scale shrank keeps its size relative to the back layer, centred
            RectF iconRect = new RectF(rect);
            if (icon.backIcon != null && icon.icon != null) {
                // Example: a 192 px back layer and a 144 px icon give a ratio of 0.75, so margin =
                // 96 * 0.25 / 2 = 12 px and the icon draws 72 px wide. An icon at least as wide as
                // the back layer gets no margin.
                float margin = side * Math.max(0, 1 - (float) icon.icon.getWidth() / icon.backIcon.getWidth()) / 2;
                iconRect.inset(margin, margin);
            }
            for (Bitmap layer : layers) {
                if (layer != null) {
                    canvas.drawBitmap(layer, null, layer == icon.icon ? iconRect : rect, iconPaint);
                }
            }
            if (thumbnail != null) {
                // The thumbnail is 45% of the icon side, for example 96 * 45 / 100 = 43 px,
                // anchored in the icon's lower-left corner.
                int thumbSide = side * 45 / 100;
                canvas.drawBitmap(thumbnail, null, new RectF(left, iconTop + side - thumbSide, left + thumbSide, iconTop + side), iconPaint);
            }
        }
        if (showBadge) {
            // The centre applies the inset from the icon's top-right corner, for example (32 + 96
            // - 24, iconTop + 24).
            float centreX = left + side - inset;
            float centreY = iconTop + inset;
            canvas.drawBitmap(badgeBitmap, centreX - badgeBitmap.getWidth() / 2f, centreY - badgeBitmap.getHeight() / 2f, null);
            Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            countPaint.setTextSize(badgeRenderer.getTextSize(badge.size));
            countPaint.setColor(badge.colorText);
            countPaint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so subtracting half of (descent + ascent) puts the digits'
            // vertical middle on centreY.
            canvas.drawText(Integer.toString(count), centreX, centreY - (countPaint.descent() + countPaint.ascent()) / 2, countPaint);
        }
        if (text != null) {
            // The baseline is labelTop minus the negative ascent, so glyph tops start at labelTop.
            // x is the bitmap's middle because the paint uses Align.CENTER.
            canvas.drawText(text, width / 2f, labelTop - metrics.ascent, labelPaint);
        }
        return bitmap;
    }
}
