/*
 * Carries out widget edits and sends work requests to the notification listener service.
 * resolveSource and setIconType classify a widget's app by the intents it handles, checking
 * dialing, then SMS viewing, then one mail package, with NotificationReceiver as the fallback. The
 * icon setters only rewrite iconSource and iconInfo, in the form IconPackLoader.loadIcon reads
 * back. The load and reposition methods do no work themselves: each starts
 * NotifyerNotificationListener with an action string and extras for the service.
 */
package co.uk.dorvirex.notifyer.count;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

import co.uk.dorvirex.notifyer.NotifyerNotificationListener;
import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.errors.ErrorCodeException;
import co.uk.dorvirex.notifyer.api.Dimensions;
import co.uk.dorvirex.notifyer.api.BitmapLoader;
import co.uk.dorvirex.notifyer.api.WidgetManager;
import co.uk.dorvirex.notifyer.util.MailProvider;
import co.uk.dorvirex.notifyer.model.Category;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer_plus.R;

public class WidgetActions implements WidgetManager {

    private final Context context;
    private final WidgetRepository widgetRepository;
    private final CategoryDao dataStore;
    private final BitmapLoader bitmapLoader;
    private final Dimensions resourceResolver;

    public WidgetActions(Context context, WidgetRepository widgetRepository, CategoryDao dataStore, BitmapLoader bitmapLoader, Dimensions resourceResolver){
        this.context = context;
        this.widgetRepository = widgetRepository;
        this.dataStore = dataStore;
        this.bitmapLoader = bitmapLoader;
        this.resourceResolver = resourceResolver;
    }

    /**
     * True when any activity resolving the intent belongs to the widget's package. The query runs
     * again on every call.
     */
    private boolean isHandledBy(Widget widget, Intent intent){
        for (ResolveInfo info: context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.equals(widget.componentName.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order of checks decides the result: an app that can dial is judged only as a dialer,
     * even if it also handles SMS. A dial or SMS handler outside the listed packages throws
     * ErrorCodeException carrying that source instead of falling through. Without telephony, both
     * checks are skipped.
     */
    @Override
    public Widget.Source resolveSource(Widget widget) throws ErrorCodeException {
        String packageName = widget.componentName.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        boolean hasTelephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        if (hasTelephony && isHandledBy(widget, new Intent(Intent.ACTION_DIAL))) {
            if (packageName.equals("com.android.contacts") || packageName.equals("com.android.dialer")){
                return Widget.Source.MissedCalls;
            } else {
                throw new ErrorCodeException(Widget.Source.MissedCalls);
            }
        } else if (hasTelephony && isHandledBy(widget, new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null)))) {
            if (packageName.equals("com.android.mms") || packageName.equals("com.google.android.apps.messaging") || packageName.equals("com.android.messaging")) {
                return Widget.Source.SMS;
            } else {
                throw new ErrorCodeException(Widget.Source.SMS);
            }
        } else if (widget.componentName.getPackageName().equals("com.google.android.gm")
                && MailProvider.isEnabled(context)) {
            return Widget.Source.Gmail;
        } else {
            return Widget.Source.NotificationReceiver;
        }
    }

    @Override
    public void loadWidgets() {
        Intent intent = new Intent(context, NotifyerNotificationListener.class);
        intent.setAction("co.uk.dorvirex.notifyer.loadwidgets");
        context.startService(intent);
    }

    @Override
    public void loadCategory(Category category) {
        Intent intent = new Intent(context, NotifyerNotificationListener.class);
        intent.setAction("co.uk.dorvirex.notifyer.loadcategory");
        // The service receives only the category id, not the object.
        intent.putExtra("category_id", category.id);
        context.startService(intent);
    }

    /**
     * Each widget is saved under the new category, then sent for reload one at a time. A category
     * with no widgets leaves nothing to do.
     */
    @Override
    public void moveWidgets(Category from, Category to) {
        List<Widget> widgets = widgetRepository.getWidgetsByCategory(from.id);
        for (Widget widget: widgets){
            widget.categoryId = to.id;
            widgetRepository.updateWidget(widget);
            loadWidget(widget);
        }
    }

    @Override
    public void setGalleryIcon(Widget widget, Uri uri) {
        // The bitmap is scaled within a square bounded by icon_size_max and saved under
        // widget.fileName, which loadIcon reads back for "gallery".
        int size = resourceResolver.dimension(R.dimen.icon_size_max);
        Bitmap bitmap = bitmapLoader.loadScaledBitmap(uri, size, size);
        bitmapLoader.saveBitmap(bitmap, widget.fileName);
        widget.iconSource = "gallery";
        // Clearing iconInfo drops any earlier theme value.
        widget.iconInfo = "";
    }

    @Override
    public void setThemeIcon(Widget widget, String component, String name){
        // loadIcon splits this comma-joined form: component "com.example/.Main" and name "ic_cal"
        // give "com.example/.Main,ic_cal". Like setGalleryIcon, this changes only the Widget
        // object and does not call updateWidget.
        widget.iconSource = "theme";
        widget.iconInfo = component + "," + name;
    }

    /**
     * With customIcon set, the source is chosen by the same checks, order and exceptions as
     * resolveSource, but stored in widget.source. Without it, the source is NotificationService
     * and no intents are queried.
     */
    @Override
    public void setIconType(Widget widget, boolean customIcon) throws ErrorCodeException {
        if (customIcon) {
            String packageName = widget.componentName.getPackageName();

            PackageManager packageManager = context.getPackageManager();
            boolean hasTelephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

            if (hasTelephony && isHandledBy(widget, new Intent(Intent.ACTION_DIAL))) {
                if (packageName.equals("com.android.contacts") || packageName.equals("com.android.dialer")){
                    widget.source = Widget.Source.MissedCalls;
                } else {
                    throw new ErrorCodeException(Widget.Source.MissedCalls);
                }
            } else if (hasTelephony && isHandledBy(widget, new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null)))) {
                if (packageName.equals("com.android.mms") || packageName.equals("com.google.android.apps.messaging") || packageName.equals("com.android.messaging")) {
                    widget.source = Widget.Source.SMS;
                } else {
                    throw new ErrorCodeException(Widget.Source.SMS);
                }
            } else if (widget.componentName.getPackageName().equals("com.google.android.gm")
                    && MailProvider.isEnabled(context)) {
                widget.source = Widget.Source.Gmail;
            } else {
                widget.source = Widget.Source.NotificationReceiver;
            }
        } else {
            widget.source = Widget.Source.NotificationService;
        }
    }

    @Override
    public void resetIconSource(Widget widget) {
        // An empty iconSource sends loadIcon to its default branch: the category's icon pack, or
        // else the app icon.
        widget.iconSource = "";
        widget.iconInfo = "";
    }

    @Override
    public void loadWidget(Widget widget) {
        Intent intent = new Intent(context, NotifyerNotificationListener.class);
        intent.setAction("co.uk.dorvirex.notifyer.loadwidget");
        // The whole widget travels as a parcelable extra, so the service gets the widget as it
        // stands at this call.
        intent.putExtra("widget_parcelled", widget);
        context.startService(intent);
    }

    @Override
    public void repositionWidget(Widget widget) {
        Intent intent = new Intent(context, NotifyerNotificationListener.class);
        // Same payload as loadWidget, told apart only by the action string.
        intent.setAction("co.uk.dorvirex.notifyer.loadrepositionwidget");
        intent.putExtra("widget_parcelled", widget);
        context.startService(intent);
    }
}
