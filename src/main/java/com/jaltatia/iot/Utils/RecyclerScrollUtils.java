/*
 * Scrolls a RecyclerView so that an adapter position ends up at its top edge, either instantly or
 * smoothly, using the children currently laid out to choose a strategy. A target above the first
 * visible child is scrolled to directly. A target already on screen is moved up by its child's top
 * offset. A target below the last visible child is first brought into view, and then a one-shot
 * scroll listener runs the same method again to align it once its view exists.
 */
package com.jaltatia.iot.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollUtils {

    public static void scrollToPosition(final RecyclerView recyclerView, final int position) {
        // The first and last visible adapter positions come from the first and last attached
        // children, so the list must already be laid out.
        int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstVisiblePosition) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            // The child index is the target's offset from the first visible position. For example,
            // first 10 and position 13 give index 3, and scrolling by that child's top moves it to
            // the top edge.
            int targetIndex = position - firstVisiblePosition;
            if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(targetIndex).getTop();
                recyclerView.scrollBy(0, top);
            }
        } else {
            // scrollToPosition brings the item into view, and the listener then calls this method
            // again so that the item gets aligned.
            recyclerView.scrollToPosition(position);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // State 0 is idle. The listener removes itself when scrolling stops, so it
                    // lasts for only one scroll even if the target view was never found.
                    if (newState == 0) {
                        recyclerView.removeOnScrollListener(this);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Each onScrolled call returns without acting until the layout manager can
                    // return a view for the position.
                    if(recyclerView.getLayoutManager() != null){
                        View v = recyclerView.getLayoutManager().findViewByPosition(position);
                        if (v == null) {
                            return;
                        }
                    }
                    else {
                        return;
                    }

                    scrollToPosition(recyclerView, position);
                    recyclerView.removeOnScrollListener(this);
                }
            });
        }

    }

    /**
     * Makes the same three-way choice as scrollToPosition but uses the smooth variants, so the
     * on-screen case animates by the child's top offset.
     */
    public static void smoothScrollToPosition(final RecyclerView recyclerView, final int position) {
        int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstVisiblePosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            int targetIndex = position - firstVisiblePosition;
            if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(targetIndex).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // A smooth scroll delivers many onScrolled calls. The first one in which the target
            // view exists triggers the final smooth alignment and removes the listener.
            recyclerView.smoothScrollToPosition(position);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == 0) {
                        recyclerView.removeOnScrollListener(this);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if(recyclerView.getLayoutManager() != null){
                        View v = recyclerView.getLayoutManager().findViewByPosition(position);
                        if (v == null) {
                            return;
                        }
                    }
                    else {
                        return;
                    }

                    smoothScrollToPosition(recyclerView, position);
                    recyclerView.removeOnScrollListener(this);
                }
            });
        }
    }
}
