package com.jaltatia.hellotp.ui.pagination;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager of a {@link TPPaginationRecyclerView}.
 */
public class TPPaginationLinearLayoutManager extends LinearLayoutManager {

    public TPPaginationLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Puts the item at the given position the given number of pixels below the top of the list.
     */
    public void scrollToPositionAtOffset(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }
}
