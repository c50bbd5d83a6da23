package evaporate;

/**
 * A character kept between two texts of the evaporate animation: its index in the old text and
 * in the new one.
 */
public class CharMatch {
    public int oldIndex;
    public int newIndex;
}
