package co.uk.dorvirex.notifyer.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;

import co.uk.dorvirex.notifyer.data.CategoryDao;
import co.uk.dorvirex.notifyer.data.WidgetRepository;
import co.uk.dorvirex.notifyer.model.Widget;
import co.uk.dorvirex.notifyer_plus.R;

import java.util.List;

public class ActivityItemBuilder {
    private Context context;
    private WidgetRepository itemsRepository;
    private CategoryDao categoryDao;

    public ActivityItemBuilder(Context context, WidgetRepository itemsRepository, CategoryDao categoryDao) {
        this.context = context;
        this.itemsRepository = itemsRepository;
        this.categoryDao = categoryDao;
    }

    /**
     * Checks the label against the label field of widgets for the same activity. Numbering starts
     * at 2, and the scan restarts after any match so later suffixes are checked too. For example,
     * "Mail" with existing "Mail" and "Mail (2)" gives "Mail (3)".
     */
    private String uniqueLabel(Widget widget) {
        String label = widget.appLabel;
        List<Widget> existingWidgets = itemsRepository.getWidgetsByActivity(widget.componentName.getClassName());
        if(existingWidgets != null && existingWidgets.size() > 0) {
            boolean noneMatched = false;
            int inc = 1;
            while(!noneMatched) {
                noneMatched = true;
                for(Widget existingWidget: existingWidgets) {
                    if(existingWidget.label.equals(label)) {
                        inc++;
                        label = widget.appLabel + " ("+inc+")";
                        noneMatched = false;
                    }
                }
            }
        }
        return label;
    }

    public Widget createItem(int widgetId, ActivityInfo activityInfo) {
        Widget item = new Widget();
        item.widgetId = widgetId;
        // New items go into the first category.
        item.categoryId = categoryDao.findFirst().id;
        item.componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        item.fileName = "icon_" + item.widgetId;
        item.appLabel = activityInfo.loadLabel(context.getPackageManager()).toString();
        item.notificationCount = -1;
        item.iconSource = "";
        item.iconInfo = "";
        item.showThumbnail = context.getResources().getBoolean(R.bool.notifyer_plus);
        item.source = Widget.Source.NotificationReceiver;
        // Must run after componentName and appLabel are set, because uniqueLabel reads both.
        item.label = uniqueLabel(item);
        return item;
    }
}
