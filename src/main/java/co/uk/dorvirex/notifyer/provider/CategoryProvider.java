/*
 * Gives callers the edited Category without tying them to the host's concrete class.
 */
package co.uk.dorvirex.notifyer.provider;

import co.uk.dorvirex.notifyer.model.Category;

/**
 * Implemented by the activity hosting the category settings: the category being edited.
 */
public interface CategoryProvider {
    Category getCategory();
}
