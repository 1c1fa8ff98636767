/*
 * Picks the badge for a category: the one its badgeId names, or else the first row of the badge
 * table.
 */
package co.uk.dorvirex.notifyer.data;

import co.uk.dorvirex.notifyer.model.Badge;
import co.uk.dorvirex.notifyer.model.Category;

public class BadgeResolver {

    private final BadgeDao badgeDao;

    public BadgeResolver(BadgeDao badgeDao) {
        this.badgeDao = badgeDao;
    }

    public Badge resolve(Category category) {
        Badge badge = badgeDao.findById(category.badgeId);
        // The fallback needs at least one badge row, since get(0) on an empty list throws.
        if (badge == null) {
            // Fallback to first available badge
            badge = badgeDao.findAll().get(0);
        }
        return badge;
    }
}
