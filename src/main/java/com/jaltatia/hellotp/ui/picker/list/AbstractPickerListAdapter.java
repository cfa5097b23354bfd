/*
 * Holds the picker's devices in its own list and keeps each device's enabled flag in step with a
 * selector that marks bound rows selected. The fragment calls setItems, then setItemSelected on
 * taps. Binding reads each device's flag to set the row's selected look and accessibility state,
 * and getSelectedItems collects devices whose flag is set. After each change the count of selected
 * positions goes to an optional CountListener.
 */
package com.jaltatia.hellotp.ui.picker.list;

import android.content.Context;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

import app.iot.device.IoTDevice;
import app.iot.device.CountListener;
import app.iot.device.DeviceStateListener;

import selection.MultiSelector;
import selection.SelectableHolder;
import selection.SingleSelector;

/**
 * Works with a single {@link IoTDevice} type
 */

public abstract class AbstractPickerListAdapter<VM extends IoTDevice, VH extends RecyclerView.ViewHolder
        & DeviceStateListener>
        extends ListAdapter<VM, VH> {

    protected DiffUtil.ItemCallback diffCallback;
    private static final String TAG = "AbstractPickerListAdapter";

    protected MultiSelector selectionManager;
    protected final Context context;
    /**
     * The list that getItemCount, binding and selection read; submitList feeds ListAdapter's own
     * list instead.
     */
    private List<VM> items;
    private CountListener selectionListener;

    /**
     * A true multiSelect flag installs a SingleSelector, which isMultiSelectMode tests for, so in
     * that mode each setItemSelected clears earlier selections first; false installs a
     * MultiSelector.
     */
    protected AbstractPickerListAdapter(Context context, boolean multiSelect, DiffUtil.ItemCallback diffItemCallback) {
        super(diffItemCallback);
        this.diffCallback = diffItemCallback;

        this.context = context;
        if (multiSelect) {
            selectionManager = new SingleSelector();
        } else {
            selectionManager = new MultiSelector();
        }
        selectionManager.setSelectable(true);
        items = new ArrayList<>();
    }

    protected AbstractPickerListAdapter(Context context, boolean multiSelect) {
        this(context, multiSelect, new DefaultPickerListDiffItemCallback());
    }

    private boolean isMultiSelectMode() {
        return selectionManager instanceof SingleSelector;
    }

    private void setItemSelectedInternal(int position, boolean selected) {
        selectionManager.setSelected(position, 0, selected);
    }

    /**
     * Rewrites every item's enabled flag from the selector: for example, selected positions [1]
     * over three items give false, true, false.
     */
    private void syncSelectionState() {
        List<Integer> selectedItems = selectionManager.getSelectedPositions();
        for (int i = 0; i < items.size(); i++) {
            VM item = items.get(i);
            if (selectedItems.contains(i)) {
                item.setEnabled(true);
            } else {
                item.setEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearSelection() {
        selectionManager.clearSelections();
        syncSelectionState();
    }

    @Override
    public VM getItem(int i) {
        // Out-of-range indexes, including -1, log the exception and return null instead of
        // throwing.
        try {
            return items.get(i);
        } catch (IndexOutOfBoundsException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return null;
        }
    }

    public List<VM> getItems() {
        // setItems can store null, and callers then get a fresh empty list.
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int i) {
        VM item = items.get(i);

        VH holder = (VH) genericHolder;

        // give the holder an opportunity to update the view
        holder.onDeviceUpdated(item);

        try {
            // accomplishes multi select
            SelectableHolder selectableHolder = (SelectableHolder) genericHolder;
            selectionManager.bindHolder(selectableHolder, i);
            selectionManager.setHolderSelected(selectableHolder, item.isEnabled());
            // The lambda reads item.isEnabled when asked, so the reported selected state follows
            // later flag changes.
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).withClassName(Button.class.getName()).selected(() -> item.isEnabled());
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return;
        }
    }

    public List<VM> getSelectedItems() {
        List<VM> selectedItems = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            VM item = items.get(i);
            if (item.isEnabled()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public boolean hasSelection() {
        List<Integer> selection = selectionManager.getSelectedPositions();
        return !selection.isEmpty();
    }

    /**
     * In SingleSelector mode, with item 2 selected, selecting item 5 clears all selections and
     * flags, sets item 5, rebinds every row and reports a count of 1.
     */
    public void setItemSelected(int position, boolean selected) {
        if (items == null || position < 0 || position >= items.size()) return;

        VM item = items.get(position);
        if (item != null) {
            if (isMultiSelectMode()) {
                clearSelection();
            }
            item.setEnabled(selected);

            setItemSelectedInternal(position, selected);

            if (isMultiSelectMode()) {
                // All rows are rebound because clearSelection may have changed flags on rows other
                // than this position.
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position);
            }
            if (selectionListener != null) {
                selectionListener.onCountChanged(selectionManager.getSelectedPositions().size());
            }
        }
    }

    @Override
    public void submitList(@Nullable List<VM> newList) {
        // Submits a copy, so later changes to the caller's list do not reach ListAdapter's
        // diffing.
        super.submitList(newList != null ? new ArrayList<VM>(newList) : null);
    }

    public void setItems(List<? extends VM> items) {
        // Stores the given list itself and sends no notification, so callers such as updateItems
        // notify afterwards.
        this.items = (List<VM>) items;
    }

    public void setSelectionListener(CountListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
