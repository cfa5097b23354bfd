/*
 * Shows a vertical list of preset items in a RecyclerView that onFinishInflate looks up, so setup
 * can only run after inflation. Clicks reach the caller's listener by two routes. The adapter's
 * listener on views inside an item maps the clicked view's parent to a position. A helper attached
 * to the RecyclerView handles taps on whole items, skipping EMPTY items and calling the view
 * holder's onEditClick first. setItems does nothing and getItems returns an empty list until setup
 * has created the adapter.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset_old;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.ViewIds;

import itemclick.RecyclerItemClickHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PresetSelectorView extends LinearLayout {

    private static String TAG = PresetSelectorView.class.getSimpleName();

    private RecyclerView recyclerView;
    private PresetSelectorAdapter adapter;
    private RecyclerItemClickHelper.OnItemClickListener selectionListener;
    /**
     * The listener always receives a position, and that position is -1 when the parent is not a
     * View. getChildAdapterPosition can also return RecyclerView.NO_POSITION (-1), so listeners
     * must expect an out-of-range position.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (selectionListener != null) {
                // The clicked view sits inside the item view, so its parent is used
                // to get the adapter position
                int position;
                try {
                    View parentView = (View) view.getParent();
                    position = recyclerView.getChildAdapterPosition(parentView);
                } catch (ClassCastException e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                    position = -1;
                }
                selectionListener.onItemClick(recyclerView, position, view);
            }
        }
    };

    /**
     * Only registered when setup gets a non-null listener. The caller's listener runs only if a
     * view holder is currently bound at that adapter position.
     */
    private RecyclerItemClickHelper.OnItemClickListener itemSelectListener = new RecyclerItemClickHelper.OnItemClickListener () {

        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            // Clicks on non-empty items go to their view holder, then to the listener
            if (!isEmptyItem(position)) {
                PresetSelectorAdapter.ViewHolder viewHolder = (PresetSelectorAdapter.ViewHolder) parent
                        .findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.onEditClick(view);
                    if (PresetSelectorView.this.selectionListener != null) {
                        PresetSelectorView.this.selectionListener.onItemClick(parent, position, view);
                    }
                }
            }
        }
    };

    public PresetSelectorView(Context context) {
        super(context);
    }

    public PresetSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An index outside the list is logged and counted as non-empty, so the click goes on to the
     * view holder lookup.
     */
    private boolean isEmptyItem(int index) {
        List<PresetSelectorItemViewModel> items = getItems();
        try {
            PresetSelectorItemViewModel model = items.get(index);
            return PresetSelectorItemViewModel.Type.EMPTY.equals(model.getType());
        } catch (IndexOutOfBoundsException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        return false;
    }

    /**
     * Relies on onFinishInflate having set recyclerView. The adapter is created once and keeps its
     * items across later calls, but each call adds one more divider decoration.
     */
    public void setup(int rvItemLayout, RecyclerItemClickHelper.OnItemClickListener listener) {

        selectionListener = listener;

        if (adapter == null) {
            // The adapter starts with an empty list, and items arrive later through setItems.
            adapter = new PresetSelectorAdapter(getContext(), new ArrayList<>(), rvItemLayout);
            // Notify when clicked
            adapter.setOnItemClickListener(itemClickListener);
        }

        // Bind the adapter to the list
        recyclerView.setAdapter(adapter);

        if (listener != null) {
            RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(itemSelectListener);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayout.VERTICAL,
                DrawableIds.list_divider_with_margin_20, true);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Uses the standard light preset item layout.
     */
    public void setupWithListener(RecyclerItemClickHelper.OnItemClickListener listener) {
        setup(LayoutIds.view_light_preset_selector_item, listener);
    }

    @NonNull
    public List<PresetSelectorItemViewModel> getItems() {
        // Never returns null, so callers can index the result or check isEmpty without a null
        // check.
        if (adapter == null || adapter.getItems() == null) {
            return Collections.emptyList();
        }

        return adapter.getItems();
    }

    @Nullable
    public PresetSelectorItemViewModel getSelectedItem() {
        if (adapter != null) {
            return adapter.getFirstSelectedItem();
        }

        return null;
    }

    /**
     * Ignored before setup has created the adapter. Otherwise the whole list is rebound with
     * notifyDataSetChanged.
     */
    public void setItems(List items) {
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor this returns early, so neither super.onFinishInflate nor the list
        // lookup runs.
        if(isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        // setup and the click listeners depend on this reference being set here.
        recyclerView = (RecyclerView) findViewById(ViewIds.contentView);
    }
}
