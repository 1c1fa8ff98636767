package co.uk.dorvirex.notifyer.count;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.widget.RemoteViews;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import co.uk.dorvirex.notifyer.api.BadgeRenderer;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.IconPackRepository;
import co.uk.dorvirex.notifyer.api.WidgetDrawer;
import co.uk.dorvirex.notifyer.data.BadgeResolver;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.launcher.IntentFactory;
import co.uk.dorvirex.notifyer.model.Badge;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.util.StatusResult;
import co.uk.dorvirex.notifyer_plus.R;
import io.reactivex.Completable;

/**
 * Draws the home-screen widgets with WidgetViewBuilder's composition and hands the RemoteViews to
 * the AppWidgetManager. One instance serves the whole app and is called from several io threads,
 * so drawing is synchronized.
 */
public class WidgetUpdater implements WidgetDrawer {

    private final Context context;
    private final WidgetRepository widgetRepository;
    private final CategoryDao categoryDao;
    private final BadgeResolver badgeResolver;
    private final Dimensions dimensions;
    private final BadgeRenderer badgeRenderer;
    private final IconPackRepository iconPackRepository;
    private final IntentFactory intentFactory;
    private final NotificationCountLoader countLoader;
    /**
     * The last count drawn per widget id. For a widget counted from the notification page it stands
     * in while a page brings no notification data, and reset drops it when the listener
     * disconnects, without waiting for a draw under way.
     */
    private final Map<Integer, Integer> lastCounts = new ConcurrentHashMap<>();

    /**
     * The BitmapConverter is what the graph hands in; drawing needs none.
     */
    public WidgetUpdater(Context context, WidgetRepository widgetRepository, CategoryDao categoryDao, BadgeResolver badgeResolver, Dimensions dimensions, BitmapConverter bitmapConverter, BadgeRenderer badgeRenderer, IconPackRepository iconPackRepository, IntentFactory intentFactory, NotificationCountLoader countLoader) {
        this.context = context;
        this.widgetRepository = widgetRepository;
        this.categoryDao = categoryDao;
        this.badgeResolver = badgeResolver;
        this.dimensions = dimensions;
        this.badgeRenderer = badgeRenderer;
        this.iconPackRepository = iconPackRepository;
        this.intentFactory = intentFactory;
        this.countLoader = countLoader;
    }

    @Override
    public Completable updateAll(StatusResult<StatusBarNotification[]> page) {
        return Completable.fromAction(() -> draw(widgetRepository.getAllWidgets(), page));
    }

    @Override
    public Completable updateWidget(Widget widget, StatusResult<StatusBarNotification[]> page) {
        return Completable.fromAction(() -> draw(widget, page));
    }

    @Override
    public Completable updateWidgets(List<Widget> widgets, StatusResult<StatusBarNotification[]> page) {
        return Completable.fromAction(() -> draw(widgets, page));
    }

    /**
     * Every draw replaces the widget's whole RemoteViews, so a moved widget is laid out afresh.
     */
    @Override
    public Completable repositionWidget(Widget widget, StatusResult<StatusBarNotification[]> page) {
        return Completable.fromAction(() -> draw(widget, page));
    }

    @Override
    public Completable updateCategory(int categoryId, StatusResult<StatusBarNotification[]> page) {
        return Completable.fromAction(() -> draw(widgetRepository.getWidgetsByCategory(categoryId), page));
    }

    @Override
    public void reset() {
        lastCounts.clear();
    }

    private synchronized void draw(List<Widget> widgets, StatusResult<StatusBarNotification[]> page) {
        for (Widget widget : widgets) {
            draw(widget, page);
        }
    }

    private synchronized void draw(Widget widget, StatusResult<StatusBarNotification[]> page) {
        boolean hasData = NotificationCountLoader.hasData(page);
        int count = countLoader.getCount(widget, page);
        Integer lastCount = lastCounts.get(widget.widgetId);
        boolean fromPage = widget.source == Widget.Source.NotificationService
                || (widget.source == Widget.Source.NotificationReceiver && widget.notificationCount < 0);
        if (count < 0 && !hasData && fromPage && lastCount != null) {
            count = lastCount;
        } else {
            lastCounts.put(widget.widgetId, count);
        }

        Category category = categoryDao.findById(widget.categoryId);
        Badge badge = badgeResolver.resolve(category);
        Bitmap bitmap = WidgetViewBuilder.compose(context.getResources(), dimensions, badgeRenderer, category, badge,
                WidgetViewBuilder.loadIcon(context, iconPackRepository, widget),
                thumbnail(widget, page), widget.label, count);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_notifyer);
        views.setInt(R.id.widget_root, "setGravity",
                "top".equals(category.position) ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        views.setImageViewBitmap(R.id.widget_image, bitmap);
        views.setContentDescription(R.id.widget_image, WidgetViewBuilder.showsBadge(category, count)
                ? context.getString(R.string.widget_description_count, widget.label, count) : widget.label);
        views.setOnClickPendingIntent(R.id.widget_root, clickIntent(widget, page, hasData));
        AppWidgetManager.getInstance(context).updateAppWidget(widget.widgetId, views);
    }

    /**
     * The most recently posted notification of the widget's app, or null.
     */
    private static StatusBarNotification latestNotification(Widget widget, StatusResult<StatusBarNotification[]> page) {
        StatusBarNotification latest = null;
        if (NotificationCountLoader.hasData(page)) {
            for (StatusBarNotification notification : page.getData()) {
                if (notification.getPackageName().equals(widget.componentName.getPackageName())
                        && (latest == null || notification.getPostTime() > latest.getPostTime())) {
                    latest = notification;
                }
            }
        }
        return latest;
    }

    /**
     * With "show thumbnail" (showThumbnail) set, the large icon of the app's latest notification.
     */
    private static Bitmap thumbnail(Widget widget, StatusResult<StatusBarNotification[]> page) {
        StatusBarNotification latest = widget.showThumbnail ? latestNotification(widget, page) : null;
        return latest == null ? null : latest.getNotification().largeIcon;
    }

    /**
     * A notification-counted widget without listener data opens the listener reset; with "go to
     * notification" (goToNotification) a tap opens the app's latest notification; otherwise the app.
     */
    private PendingIntent clickIntent(Widget widget, StatusResult<StatusBarNotification[]> page, boolean hasData) {
        if (widget.source == Widget.Source.NotificationService && !hasData) {
            return intentFactory.resetListenerPendingIntent();
        }
        StatusBarNotification latest = widget.goToNotification ? latestNotification(widget, page) : null;
        if (latest != null && latest.getNotification().contentIntent != null) {
            return latest.getNotification().contentIntent;
        }
        return intentFactory.launchPendingIntent(widget);
    }
}
