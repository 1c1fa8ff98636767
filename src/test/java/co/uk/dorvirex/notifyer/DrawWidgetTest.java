package co.uk.dorvirex.notifyer;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;


import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer.tools.SampleWidget;
import co.uk.dorvirex.notifyer_plus.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The listener's load command draws a stored widget on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgetHost = shadowOf(AppWidgetManager.getInstance(context));
    private final WidgetRepository widgets = new WidgetRepository(context);
    private final CategoryDao categories = new CategoryDao(context);

    @Before
    public void drawOnThisThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** A widget placed on the home screen and stored, whose app has sent the native count. */
    private Widget placeWidget(int count) {
        int id = widgetHost.createWidget(NotifyerWidgetProvider.class, R.layout.widget_notifyer);
        Widget widget = SampleWidget.of(context, id, "com.example.mail", "Mail", Widget.Source.NotificationReceiver);
        widget.notificationCount = count;
        widgets.insertWidget(widget);
        return widget;
    }

    /** Sends the listener the command WidgetActions.loadWidget sends; returns the drawn picture. */
    private ImageView draw(Widget widget) {
        Intent load = new Intent(context, NotifyerNotificationListener.class)
                .setAction("co.uk.dorvirex.notifyer.loadwidget")
                .putExtra("widget_parcelled", widget);
        Robolectric.buildService(NotifyerNotificationListener.class, load).create().startCommand(0, 1);
        return widgetHost.getViewFor(widget.widgetId).findViewById(R.id.widget_image);
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Pixels in the default badge's red. */
    private static int badgePixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) > 150 && Color.red(c) > 200 && Color.green(c) < 120 && Color.blue(c) < 120) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void loadCommandDrawsIconLabelAndBadgeWithCount() {
        ImageView view = draw(placeWidget(3));
        assertEquals("Mail: 3", view.getContentDescription().toString());
        Bitmap drawn = bitmap(view);
        // The badge is drawn in red over the icon, the label below it
        assertTrue(badgePixels(drawn) > 100);
    }

    private Category updateFirstCategory(boolean hideOnZero, boolean hideIcon, boolean hideLabel) {
        Category category = categories.findFirst();
        category.hideOnZero = hideOnZero;
        category.hideIcon = hideIcon;
        category.hideLabel = hideLabel;
        categories.update(category);
        return category;
    }

    @Test
    public void zeroShowsItsBadgeUnlessTheCategoryHidesIt() {
        Widget widget = placeWidget(0);
        ImageView view = draw(widget);
        assertEquals("Mail: 0", view.getContentDescription().toString());
        assertTrue(badgePixels(bitmap(view)) > 100);

        updateFirstCategory(true, false, false);
        view = draw(widget);
        assertEquals("Mail", view.getContentDescription().toString());
        assertEquals(0, badgePixels(bitmap(view)));
    }

    @Test
    public void hiddenLabelShortensThePictureAndHiddenIconLeavesItsPlaceEmpty() {
        Widget widget = placeWidget(3);
        int fullHeight = bitmap(draw(widget)).getHeight();

        updateFirstCategory(false, false, true);
        Bitmap noLabel = bitmap(draw(widget));
        assertTrue(noLabel.getHeight() < fullHeight);
        // Low in the icon's square, below the badge
        int x = noLabel.getWidth() / 2;
        int y = noLabel.getHeight() - 10;
        assertEquals(255, Color.alpha(noLabel.getPixel(x, y)));

        updateFirstCategory(false, true, true);
        Bitmap noIcon = bitmap(draw(widget));
        assertEquals(0, Color.alpha(noIcon.getPixel(x, y)));
        assertTrue(badgePixels(noIcon) > 100);
    }

    @Test
    public void fileBadgeWithoutAFileIsStillDrawn() {
        Category category = categories.findFirst();
        category.badgeId = 3;
        categories.update(category);
        assertTrue(badgePixels(bitmap(draw(placeWidget(3)))) > 100);
    }

    @Test
    public void placingAsksForAllWidgetsAndDeletingRemovesTheRow() {
        Widget widget = placeWidget(3);
        assertEquals("co.uk.dorvirex.notifyer.loadwidgets",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(context, NotifyerWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.widgetId));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(widgets.getWidget(widget.widgetId));
    }
}
