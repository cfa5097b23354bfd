/*
 * Drives drag-to-reorder and swipe-to-dismiss for the home list, forwarding moves and dismissals
 * to HomeMainAdapter by adapter position. Which gestures are allowed depends on the layout
 * manager: a grid allows free dragging only while the adapter is in edit mode, while a linear list
 * allows vertical dragging and sideways swipes. View holders that implement ScaleAnimatable are
 * scaled up when picked and scaled down when released.
 */
package com.jaltatia.iot.adapter.home;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import animation.ScaleAnimatable;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final HomeMainAdapter adapter;
    /**
     * Controls only long-press drag starts; swipes are unaffected.
     */
    private boolean dragEnabled = true;

    public ItemTouchHelperCallback(HomeMainAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the fading applied during a swipe, since recycled views would otherwise keep the
        // reduced alpha.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ScaleAnimatable) {
            ((ScaleAnimatable) viewHolder).scaleDown();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid, drag flags cover all four directions only in edit mode and no swipe direction
        // is given, so grid items cannot be swiped even though swiping is enabled.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(adapter.isEditMode() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipes still need swipe flags from getMovementFlags, so this only takes effect for the
        // linear layout.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades linearly with distance: for a 400 px wide item swiped 100 px, alpha is 1 -
            // 100/400 = 0.75, reaching 0 at a full width.
            float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A target at position 0 with a different view type from the dragged item refuses the
        // move, so nothing can be dragged into that first slot.
        if (source.getItemViewType() != target.getItemViewType() && target.getAdapterPosition() == 0) {
            return false;
        }
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Scales up when a drag or swipe begins; the matching scale down is done in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ScaleAnimatable) {
                ((ScaleAnimatable) viewHolder).scaleUp();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The dismissed position is read from the holder at swipe end, after any earlier moves
        // have updated it.
        adapter.onItemDismissed(viewHolder.getAdapterPosition());
    }
}
