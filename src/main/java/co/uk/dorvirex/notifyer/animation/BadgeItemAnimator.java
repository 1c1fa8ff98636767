package co.uk.dorvirex.notifyer.animation;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates the badge list. A changed row is redrawn in place instead of cross-faded, since only its
 * selection or preview changes.
 */
public class BadgeItemAnimator extends DefaultItemAnimator {

    public BadgeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
