/*
 * Handles drag-to-reorder and swipe gestures on the device RecyclerView and passes each move or
 * swipe to the presenter by adapter position. Grid layouts allow four-way drag only while the
 * presenter reports reordering as enabled, and they allow no swipe. Other layouts drag vertically
 * and swipe horizontally. onSelectedChanged enlarges the picked item to 110%, and clearView puts
 * scale and alpha back, so the two must stay paired. The owner can turn long-press drag off at any
 * time through the setter.
 */
package com.jaltatia.iot.kasahome.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import devicelist.view.DeviceListPresenter;

import animation.ScaleAnimatable;

public class KasaItemTouchHelperCallback extends ItemTouchHelper.Callback {

  private final DeviceListPresenter itemMoveHandler;

  /**
   * Read by ItemTouchHelper through isLongPressDragEnabled, so a change applies to the next long
   * press.
   */
  private boolean longPressDragEnabled = true;

  public KasaItemTouchHelperCallback(DeviceListPresenter itemTouchHelper) {
    this.itemMoveHandler = itemTouchHelper;
  }

  public void setLongPressDragEnabled(boolean longPressDragEnabled) {
    this.longPressDragEnabled = longPressDragEnabled;
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // Undoes the fade that onChildDraw applies during a swipe; without it, a cancelled swipe would
    // leave the row translucent.
    viewHolder.itemView.setAlpha(1.0f);

    if (viewHolder instanceof ScaleAnimatable) {
      ((ScaleAnimatable) viewHolder).scaleDown();
    }

    viewHolder.itemView.setScaleX(1.0f);
    viewHolder.itemView.setScaleY(1.0f);
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
      // In a grid, the drag flags are 0 when reordering is off, so the item cannot move. Swipe
      // flags are always 0 here, so the true from isItemViewSwipeEnabled has no effect for grids.
      return makeMovementFlags(itemMoveHandler.isReorderEnabled()
          ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0, 0);
    } else {
      // START and END follow the layout direction, so horizontal swipes work in both left-to-right
      // and right-to-left locales.
      return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
          ItemTouchHelper.START | ItemTouchHelper.END);
    }
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return true;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return longPressDragEnabled;
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      float dX, float dY, int actionState, boolean isCurrentlyActive) {
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      // The fade is linear in swipe distance. On a 400px-wide item, dX of -100 gives 1 - 100/400 =
      // 0.75, and a full-width swipe reaches 0. Translation is set here directly instead of
      // calling super.
      final float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
      viewHolder.itemView.setAlpha(alpha);
      viewHolder.itemView.setTranslationX(dX);
    } else {
      super
          .onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      RecyclerView.ViewHolder target) {
    // Positions are read at the moment of each step, so a long drag reports a series of adjacent
    // moves. Returning true tells ItemTouchHelper the move was accepted.
    itemMoveHandler
        .onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // On IDLE the drag or swipe has ended and ItemTouchHelper passes no holder, so the scaling is
    // skipped; clearView handles the reset instead.
    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
      if (viewHolder instanceof ScaleAnimatable) {
        ((ScaleAnimatable) viewHolder).scaleUp();
      }
      viewHolder.itemView.setScaleX(1.1f);
      viewHolder.itemView.setScaleY(1.1f);
    }
    super.onSelectedChanged(viewHolder, actionState);
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    // The swipe direction i is ignored; the presenter receives only the position.
    itemMoveHandler.onItemSwiped(viewHolder.getAdapterPosition());
  }

}
