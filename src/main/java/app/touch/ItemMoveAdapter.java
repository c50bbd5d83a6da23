package app.touch;

/**
 * Marks an adapter whose rows can be reordered by dragging.
 */
public interface ItemMoveAdapter {
}
