/*
 * Receives item moves and the end of a drag from ItemDragCallback.
 */
package app.aldenix;

public interface DragListener {
    void onDragFinished();
    void onItemMoved(int fromPosition,int toPosition);
}
