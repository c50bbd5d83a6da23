package app.stickyheader;

/** An adapter that names the section of a position, shown by the sticky header. */
public interface HeaderTextProvider {
    String getHeaderText(int position);
}
