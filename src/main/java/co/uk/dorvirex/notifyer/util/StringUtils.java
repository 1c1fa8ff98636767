package co.uk.dorvirex.notifyer.util;

public class StringUtils {

    /**
     * True for null, empty and blank text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
