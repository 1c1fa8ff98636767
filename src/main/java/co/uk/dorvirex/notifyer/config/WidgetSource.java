package co.uk.dorvirex.notifyer.config;

import co.uk.dorvirex.notifyer.model.Category;

/**
 * Implemented by the activity hosting the badge screen: the category whose badge is edited.
 */
public interface WidgetSource {
    Category getWidgetConfig();
}
