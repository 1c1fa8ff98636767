package co.uk.dorvirex.notifyer.api;

import android.net.Uri;

import co.uk.dorvirex.notifyer.errors.ErrorCodeException;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;

/**
 * Widget settings and the requests to redraw them; served by WidgetActions.
 */
public interface WidgetManager {

    Widget.Source resolveSource(Widget widget) throws ErrorCodeException;

    void loadWidgets();

    void loadCategory(Category category);

    void moveWidgets(Category from, Category to);

    void setGalleryIcon(Widget widget, Uri uri);

    void setThemeIcon(Widget widget, String component, String name);

    void setIconType(Widget widget, boolean customIcon) throws ErrorCodeException;

    void resetIconSource(Widget widget);

    void loadWidget(Widget widget);

    void repositionWidget(Widget widget);
}
