package co.uk.dorvirex.notifyer.api;

import android.service.notification.StatusBarNotification;

import java.util.List;

import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.util.StatusResult;
import io.reactivex.Completable;

/**
 * Draws the home-screen widgets from a page of active notifications; served by WidgetUpdater.
 */
public interface WidgetDrawer {

    Completable updateAll(StatusResult<StatusBarNotification[]> page);

    Completable updateWidget(Widget widget, StatusResult<StatusBarNotification[]> page);

    Completable updateWidgets(List<Widget> widgets, StatusResult<StatusBarNotification[]> page);

    Completable repositionWidget(Widget widget, StatusResult<StatusBarNotification[]> page);

    Completable updateCategory(int categoryId, StatusResult<StatusBarNotification[]> page);

    void reset();
}
