/*
 * Holds one badge's size, colours, corner radius, stroke and type, with static methods that build
 * preset badges or copy an existing one.
 */
package co.uk.dorvirex.notifyer.model;

public class Badge {

    /**
     * Stays 0 until BadgeDao.insert or BadgeDao's row mapping sets it from the table's key.
     */
    public int id;
    public String name;
    public int size;
    public int colorBackground;
    public int colorStroke;
    public int colorText;
    public int cornerRadius;
    public int strokeSize;
    public int type;

    public static Badge createDefault() {
        Badge badge = new Badge();

        badge.size = 20;
        badge.colorBackground = 0xE1F44233;
        badge.colorStroke = 0xFFFFFFFF;
        badge.colorText = 0xFFFFFFFF;
        badge.cornerRadius = 8;
        badge.strokeSize = 1;
        badge.type = 10;

        return badge;
    }

    /**
     * Copies every field but id, so the copy has id 0 and BadgeDao.insert stores it as a new row.
     */
    public static Badge copyOf(Badge existingBadge) {
        Badge newBadge = new Badge();

        newBadge.name = existingBadge.name;
        newBadge.size = existingBadge.size;
        newBadge.colorBackground = existingBadge.colorBackground;
        newBadge.colorStroke = existingBadge.colorStroke;
        newBadge.colorText = existingBadge.colorText;
        newBadge.cornerRadius = existingBadge.cornerRadius;
        newBadge.strokeSize = existingBadge.strokeSize;
        newBadge.type = existingBadge.type;

        return newBadge;
    }

    /**
     * Only size, text colour and type are set; background, stroke colour, corner radius and stroke
     * size stay 0.
     */
    public static Badge createPlain() {
        Badge badge = new Badge();

        badge.size = 20;
        badge.colorText = 0xFFFFFFFF;
        badge.type = 20;

        return badge;
    }

    public static Badge createAlternate() {
        Badge badge = new Badge();

        badge.size = 20;
        badge.colorBackground = 0xFFFFEF11;
        badge.colorStroke = 0xFF000000;
        badge.colorText = 0xFF000000;
        badge.cornerRadius = 8;
        badge.strokeSize = 1;
        badge.type = 10;

        return badge;
    }

    /**
     * Builds the name from id; for example, id 7 gives "badge_7", and a badge not yet inserted
     * gives "badge_0".
     */
    public String getIconName() {
        return String.format("badge_%s", id);
    }
}
