package app.upload;

/** String helpers for the server's tagged replies, and the debug switch. */
public class Logger {
    public static boolean debug = false;

    /** The text between the first start tag and the next end tag, or "" when either is missing. */
    public static String between(String src, String start, String end) {
        int from = src.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = src.indexOf(end, from);
        return to < 0 ? "" : src.substring(from, to);
    }

    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
