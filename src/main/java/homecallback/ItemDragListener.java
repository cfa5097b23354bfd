package homecallback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged into another order, told of each move and of the drag's
 * start and end.
 */
public interface ItemDragListener {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDragStart(RecyclerView.ViewHolder viewHolder);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder);

    boolean isDragEnabled();
}
