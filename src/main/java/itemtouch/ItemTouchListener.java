package itemtouch;

/**
 * Told when a list row is dragged to another position or swiped away.
 */
public interface ItemTouchListener {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismissed(int position);
}
