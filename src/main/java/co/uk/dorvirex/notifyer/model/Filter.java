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
    private String[] keywords;

    /**
     * Reads must follow the order used in writeToParcel: the name first, then the keywords.
     */
    protected Filter(Parcel in) {
        this.name = in.readString();
        this.keywords = in.createStringArray();
    }

    public Filter(String name, String[] keywords) {
        this.name = name;
        this.keywords = keywords;
    }

    /**
     * "__,__" separates filters, and "__;__" separates a name from each of its keywords. For
     * example, A with [x, y] followed by B with no keywords gives "A__;__x__;__y__,__B". Null or
     * empty keywords add nothing, so parse returns a zero-length array for them, not null.
     */
    public static String serialize(Filter[] filters) {
        String serialized = "";

        for(int i = 0; i < filters.length; i++) {
            if (i > 0) {
                serialized += "__,__";
            }

            Filter filter = filters[i];
            serialized += filter.getName();

            if (filter.getKeywords() != null) {
                String keywords = join(filter.getKeywords(), "__;__");
                if (!keywords.isEmpty()) {
                    serialized += "__;__";
                    serialized += keywords;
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
            // parts[0] is always the name. A filter with no keywords gets a zero-length array.
            String[] keywords = new String[parts.length - 1];
            for (int j = 1; j < parts.length; j++) {
                keywords[j - 1] = parts[j];
            }
            filters[i] = new Filter(parts[0], keywords);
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

    public String[] getKeywords() {
        return this.keywords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeStringArray(this.keywords);
    }
}
