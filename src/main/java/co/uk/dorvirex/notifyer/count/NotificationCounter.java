package co.uk.dorvirex.notifyer.count;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.Map;

import co.uk.dorvirex.notifyer.api.BitmapConverter;
import co.uk.dorvirex.notifyer.api.Permissions;
import co.uk.dorvirex.notifyer.api.NotificationHelper;
import co.uk.dorvirex.notifyer.model.Widget;

/**
 * Counts an app's notifications in a page of active notifications. The Context, Permissions and
 * BitmapConverter are what the graph hands in; counting needs none of them.
 */
public class NotificationCounter implements NotificationHelper {

    public NotificationCounter(Context context, Permissions permissions, BitmapConverter bitmapConverter) {
    }

    /**
     * Notifications of the widget's package. Without "combine notifications" (combineNotifications)
     * a group counts its members, its summary standing only for them (a summary with no members
     * counts 1); with it, the whole group counts once. A notification outside any group counts 1
     * either way.
     */
    @Override
    public int countNotifications(Widget widget, StatusBarNotification[] notifications) {
        String packageName = widget.componentName.getPackageName();
        // group key -> members of the group (a summary alone counts as 1)
        Map<String, Integer> groups = new HashMap<>();
        int count = 0;
        for (StatusBarNotification notification : notifications) {
            if (notification == null || !packageName.equals(notification.getPackageName())) {
                continue;
            }
            String group = getGroupKey(notification);
            if (group == null) {
                count++;
                continue;
            }
            boolean summary = (notification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0;
            Integer members = groups.get(group);
            groups.put(group, (members == null ? 0 : members) + (summary ? 0 : 1));
        }
        for (Integer members : groups.values()) {
            count += widget.combineNotifications ? 1 : Math.max(members, 1);
        }
        return count;
    }

    /**
     * The group as the system forms it, auto-grouped notifications included; an ungrouped
     * notification gets a key of its own. Before groups existed (API 20) there is none.
     */
    private static String getGroupKey(StatusBarNotification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return null;
        }
        return notification.getGroupKey();
    }
}
