package co.uk.dorvirex.notifyer.ui.customviews;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.model.Badge;

/**
 * Shows a rendered badge, a count and an icon.
 */
public class BadgeView extends FrameLayout {
    private TextView countText;
    private ImageView iconView;
    private ImageView badgeImage;
    @Inject
    BadgeRenderer renderer;
    private int badgeSize;

    protected BadgeView() {
        super(null);
    }

    public void setBadge(Badge badge) {

        // renderer is set only by injection, so calling this before injection throws
        // NullPointerException.
        final Bitmap badgeBitmap = renderer.render(badge, badgeSize);
        badgeImage.setImageBitmap(badgeBitmap);
    }


    public void setCount(int count) {
        // Concatenation turns the count into text; setText(int) would treat the number as a string
        // resource id.
        countText.setText(count + "");
    }

    public void setIconResource(int iconResourceId) {
        iconView.setImageResource(iconResourceId);
    }
}
