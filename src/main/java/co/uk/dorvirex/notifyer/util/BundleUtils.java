package co.uk.dorvirex.notifyer.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Array;

public class BundleUtils {

    /**
     * Copies a Parcelable array into a typed one, since Bundle gives it back as Parcelable[].
     * Returns null when the bundle is null or has no array under the key.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T[] getArray(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        bundle.setClassLoader(type.getClassLoader());
        Parcelable[] parcelables = bundle.getParcelableArray(key);
        if (parcelables == null) {
            return null;
        }
        T[] array = (T[]) Array.newInstance(type, parcelables.length);
        System.arraycopy(parcelables, 0, array, 0, parcelables.length);
        return array;
    }
}
