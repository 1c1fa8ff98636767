/*
 * Holds one widget's settings and display state, and implements Parcelable so it can travel in a
 * Parcel. Filters are kept only as one serialized string, which setFilters and getFilters convert
 * through Filter.serialize and Filter.parse. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them. source travels as its constant name.
 */
package co.uk.dorvirex.notifyer.model;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

public class Widget implements Parcelable {

    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    public int widgetId;
    public int categoryId;
    public ComponentName componentName;
    public String fileName;
    public String appLabel;
    public int notificationCount;
    public String summary;
    public String label;
    public String iconSource;
    public String iconInfo;
    public boolean showThumbnail;
    public boolean goToNotification;
    public boolean combineNotifications;
    public String filtersSerialized;
    public Source source;

    public Widget() {}

    public void setFilters(Filter[] filters) {
        // For example, filters A with label ids [x] and B with none give "A__;__x__,__B".
        this.filtersSerialized = Filter.serialize(filters);
    }

    public Filter[] getFilters() {
        // Null means filters were never set; an empty string parses to a zero-length array, so the
        // two cases differ.
        if (this.filtersSerialized == null) {
            return null;
        }
        return Filter.parse(this.filtersSerialized);
    }

    public boolean isDirectSource() {
        // Every other source counts as direct, including MissedCalls, SMS and Gmail, and so does a
        // null source.
        return this.source != Source.NotificationService;
    }

    protected Widget(Parcel in) {
        widgetId = in.readInt();
        categoryId = in.readInt();
        // writeParcelable records the object's class, so reading it back needs a class loader that
        // can find ComponentName.
        componentName = in.readParcelable(ComponentName.class.getClassLoader());
        fileName = in.readString();
        appLabel = in.readString();
        notificationCount = in.readInt();
        summary = in.readString();
        label = in.readString();
        iconSource = in.readString();
        iconInfo = in.readString();
        // Each boolean travels as one byte; any non-zero byte reads as true.
        showThumbnail = in.readByte() != 0;
        goToNotification = in.readByte() != 0;
        combineNotifications = in.readByte() != 0;
        filtersSerialized = in.readString();
        // valueOf needs the exact constant name that writeToParcel wrote, and it throws if the
        // string names no constant.
        source = Source.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(widgetId);
        dest.writeInt(categoryId);
        dest.writeParcelable(componentName, flags);
        dest.writeString(fileName);
        dest.writeString(appLabel);
        dest.writeInt(notificationCount);
        dest.writeString(summary);
        dest.writeString(label);
        dest.writeString(iconSource);
        dest.writeString(iconInfo);
        dest.writeByte((byte) (showThumbnail ? 1 : 0));
        dest.writeByte((byte) (goToNotification ? 1 : 0));
        dest.writeByte((byte) (combineNotifications ? 1 : 0));
        dest.writeString(filtersSerialized);
        // source must be non-null here, since name() is called on it.
        dest.writeString(source.name());
    }

    /**
     * Each constant carries a short label, a description, a full label and a full description; the
     * first two constants have a description but no full description, and the other three have the
     * reverse.
     */
    public enum Source {
        NotificationReceiver("Native", "Direct from app", "Native (Direct from app)", null),
        NotificationService("Notifications", "Notification access", "Notifications (Notification access)", null),
        MissedCalls("Missed Calls", null, "Missed Calls", "Missed Calls"),
        SMS("SMS", null, "SMS", "SMS"),
        Gmail("Gmail", null, "Gmail", "Gmail");

        private String label;
        private String description;
        private String fullLabel;
        private String fullDescription;

        Source(String label, String description, String fullLabel, String fullDescription) {
            this.label = label;
            this.description = description;
            this.fullLabel = fullLabel;
            this.fullDescription = fullDescription;
        }
    }
}
