/*
 * Shows preset rows in a RecyclerView backed by a PresetSelectorAdapter, which
 * setItemClickListener creates the first time it runs. Clicks come in two ways. The adapter's
 * per-child listener finds the row position from the clicked view's parent and forwards it
 * straight to the user listener. Row clicks from RecyclerItemClickHelper go through
 * internalItemClickListener, which skips EMPTY rows, tells the view holder to select, and then
 * forwards. setItemClickListener needs the RecyclerView found in onFinishInflate, and it must run
 * before setItems, which does nothing while there is no adapter.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import itemclick.RecyclerItemClickHelper;
import itemclick.RecyclerItemClickHelper.OnItemClickListener;
import com.jaltatia.hellotp.ui.adapter.decoration.ListDividerDecoration;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class shows a list of preset selector.
 */
public class PresetSelectorView extends LinearLayout {

    private static String TAG = PresetSelectorView.class.getSimpleName();
    private RecyclerView recyclerView;
    private PresetSelectorAdapter adapter;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (userItemClickListener != null) {
                // Stays -1 when the parent cast fails; the user listener is still called with that
                // position.
                int position = -1;
                try {
                    // Expects the clicked child's direct parent to be the row view attached to the
                    // RecyclerView.
                    View containerView = (View) v.getParent();
                    position = recyclerView.getChildAdapterPosition(containerView);
                } catch (ClassCastException e) {
                    AppLog.e(TAG, Log.getStackTraceString(e));
                }
                userItemClickListener.onItemClick(recyclerView, position, v);
            }
        }
    };

    private OnItemClickListener userItemClickListener;

    // ItemClick listener for select and edit mode; clicks on empty items are ignored.
    private OnItemClickListener internalItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View clickedView) {
            // For items [PRESET, EMPTY], a click at position 1 is dropped and the user listener is
            // not called.
            if (!isEmptyItem(position)) {
                PresetSelectorAdapter.PresetViewHolder holder = (PresetSelectorAdapter.PresetViewHolder)
                        parent.findViewHolderForAdapterPosition(position);
                holder.select(clickedView);

                if (userItemClickListener != null) {
                    userItemClickListener.onItemClick(parent, position, clickedView);
                }
            }
        }
    };

    /**
     * A position outside the list, such as -1, is logged and reported as not empty.
     */
    private boolean isEmptyItem(int position) {
        boolean isEmpty = false;

        List<PresetSelectorItemViewModel> items = getItems();

        try {
            PresetSelectorItemViewModel item = items.get(position);
            isEmpty = PresetSelectorItemViewModel.Type.EMPTY.equals(item.getType());
        } catch (IndexOutOfBoundsException e) {
            AppLog.e(TAG, Log.getStackTraceString(e));
        }

        return isEmpty;
    }

    public PresetSelectorView(Context context) {
        super(context);
    }

    public PresetSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PresetSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.userItemClickListener = listener;
        // The adapter is created only once, starting with an empty list. Each call still sets the
        // adapter and layout manager again and adds one more divider decoration.
        if (adapter == null) {
            adapter = new PresetSelectorAdapter(getContext(), new ArrayList<>(), R.layout.view_light_preset_selector_item);
            adapter.setItemClickListener(itemClickListener);
        }

        recyclerView.setAdapter(adapter);
        if (listener != null) {
            // Row-level click handling is attached only when a non-null listener is given.
            RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(internalItemClickListener);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(getContext(), 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    public void setItems(List<PresetSelectorItemViewModel> items) {
        if (adapter != null) {
            // Replaces the adapter's list and redraws every row. Items passed in before
            // setItemClickListener has run are dropped.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    public List<PresetSelectorItemViewModel> getItems() {
        // Never returns null: it falls back to an immutable empty list, so isEmptyItem can call
        // get without a null check.
        return adapter != null && adapter.getItems() != null ? adapter.getItems() : Collections.<PresetSelectorItemViewModel>emptyList();
    }

    public PresetSelectorItemViewModel getSelectedItem() {
        // Returns null when the adapter has not been created yet.
        return adapter != null ? adapter.getSelectedItem() : null;
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor preview, the RecyclerView lookup is skipped and recyclerView stays
        // null.
        if (!isInEditMode()) {
            super.onFinishInflate();
            recyclerView = (RecyclerView) findViewById(R.id.contentView);
        }
    }

}
