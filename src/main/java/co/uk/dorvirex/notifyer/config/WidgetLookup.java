package co.uk.dorvirex.notifyer.config;

import co.uk.dorvirex.notifyer.model.Category;

/**
 * Implemented by the parent of the category pages: the category shown at a page position.
 */
public interface WidgetLookup {
    Category getWidgetConfigAt(int position);
}
