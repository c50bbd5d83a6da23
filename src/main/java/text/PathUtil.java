package text;

/** Joins strings into paths and messages. */
public class PathUtil {
    public static String concat(StringBuilder builder, Object middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static StringBuilder concatBuilder(String start, String end) {
        return new StringBuilder(start).append(end);
    }
}
