package co.uk.dorvirex.notifyer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Filter implements Parcelable {

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
    private String name;
    private String[] labelIds;

    /**
     * Reads must follow the order used in writeToParcel: the name first, then the label ids.
     */
    protected Filter(Parcel in) {
        this.name = in.readString();
        this.labelIds = in.createStringArray();
    }

    public Filter(String name, String[] labelIds) {
        this.name = name;
        this.labelIds = labelIds;
    }

    /**
     * "__,__" separates filters, and "__;__" separates a name from each of its label ids. For
     * example, A with [x, y] followed by B with no label ids gives "A__;__x__;__y__,__B". Null or
     * empty label ids add nothing, so parse returns a zero-length array for them, not null.
     */
    public static String serialize(Filter[] filters) {
        String serialized = "";

        for(int i = 0; i < filters.length; i++) {
            if (i > 0) {
                serialized += "__,__";
            }

            Filter filter = filters[i];
            serialized += filter.getName();

            if (filter.getLabelIds() != null) {
                String labelIds = join(filter.getLabelIds(), "__;__");
                if (!labelIds.isEmpty()) {
                    serialized += "__;__";
                    serialized += labelIds;
                }
            }
        }

        return serialized;
    }

    private static String join(String[] items, String glue) {
        String joined = "";
        for (int i = 0; i < items.length; i++) {
            joined += items[i];

            if (i < items.length - 1) {
                joined += glue;
            }
        }
        return joined;
    }

    public static Filter[] parse(String filterString) {
        // Without this check, splitting "" would produce one filter with an empty name.
        if (filterString.equals("")) {
            return new Filter[]{};
        }

        String[] rawFilters = split(filterString, "__,__");
        Filter[] filters = new Filter[rawFilters.length];
        for (int i = 0; i < rawFilters.length; i++) {
            String[] parts = split(rawFilters[i], "__;__");
            // parts[0] is always the name. A filter with no label ids gets a zero-length array.
            String[] labelIds = new String[parts.length - 1];
            for (int j = 1; j < parts.length; j++) {
                labelIds[j - 1] = parts[j];
            }
            filters[i] = new Filter(parts[0], labelIds);
        }
        return filters;
    }

    /**
     * String.split takes a regex, and these separators have no metacharacters, so they match
     * literally. Trailing empty pieces are dropped.
     */
    private static String[] split(String data, String glue) {
        return data.split(glue);
    }

    public String getName() {
        return this.name;
    }

    public String[] getLabelIds() {
        return this.labelIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeStringArray(this.labelIds);
    }
}
