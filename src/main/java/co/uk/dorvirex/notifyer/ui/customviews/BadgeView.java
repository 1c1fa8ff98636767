/*
 * A frame layout that stacks an icon, a rendered badge bitmap and a count text as child views,
 * added in that order so later ones draw over earlier ones. The constructor injects the renderer
 * before any setter can run. setBadge passes the badge's own size to that renderer and shows the
 * bitmap it returns.
 */
package co.uk.dorvirex.notifyer.ui.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.di.Injection;
import co.uk.dorvirex.notifyer.model.Badge;

public class BadgeView extends FrameLayout {
    private TextView countText;
    private ImageView iconView;
    private ImageView badgeImage;
    @Inject
    BadgeRenderer renderer;
    private int badgeSize;

    protected BadgeView(Context context) {
        super(context);
        Injection.getAppComponent(context).inject(this);
        iconView = new ImageView(context);
        badgeImage = new ImageView(context);
        countText = new TextView(context);
        addView(iconView);
        addView(badgeImage);
        addView(countText);
    }

    public void setBadge(Badge badge) {
        // The badge is drawn at its own size.
        badgeSize = badge.size;
        final Bitmap badgeBitmap = renderer.render(badge, badgeSize);
        badgeImage.setImageBitmap(badgeBitmap);
    }


    public void setCount(int count) {
        // The int becomes its decimal text, so 12 shows as "12"; setText with a bare int would be
        // read as a string resource id.
        countText.setText(count + "");
    }

    public void setIconResource(int iconResourceId) {
        iconView.setImageResource(iconResourceId);
    }
}
