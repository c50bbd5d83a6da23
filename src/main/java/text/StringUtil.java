package text;

/**
 * String pieces cut out of stored text.
 */
public class StringUtil {

    /**
     * The text after the first open marker up to the next close marker after it, or null when
     * either marker is missing. For example ("a%%%{\"year\"1%%%b", "%%%{\"year\"", "%%%") gives "1".
     */
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        int start = str.indexOf(open);
        if (start == -1) {
            return null;
        }
        int end = str.indexOf(close, start + open.length());
        return end == -1 ? null : str.substring(start + open.length(), end);
    }
}
