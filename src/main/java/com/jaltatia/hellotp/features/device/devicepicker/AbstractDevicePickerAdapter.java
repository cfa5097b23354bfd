/*
 * RecyclerView adapter for a single-choice device picker. The constructor finds the preselected
 * item by matching the given id against each item's device id, numeric id or item id, marks it
 * selected and records its position. A click on an acceptable row moves the selection, redraws the
 * list and forwards the click to an optional listener. Subclasses fill in per-row details through
 * bindItemDetails.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.midetec.iot.devices.DeviceContext;

import picker.DevicePickerItem;

import app.resources4.LayoutRes2;

import java.util.List;

public abstract class AbstractDevicePickerAdapter extends RecyclerView.Adapter<DevicePickerListViewHolder> {

    protected List<DevicePickerItem> items;
    protected String selectedDeviceId;
    protected View.OnClickListener itemClickListener;
    /**
     * -1 means no row is selected; it is also the value returned when the preselected id matches
     * nothing.
     */
    protected int selectedPosition = -1;
    protected Activity activity;

    /**
     * The raw list must hold DevicePickerItem objects, since every access casts its elements to
     * that type.
     */
    public AbstractDevicePickerAdapter(Activity activity, List items, String selectedDeviceId) {
        this.activity = activity;
        this.items = items;
        this.selectedDeviceId = selectedDeviceId;
        selectedPosition = findSelectedPosition();
    }

    /**
     * The first matching item wins and the scan stops there. On a match selectedDeviceId is set to
     * null. For example, an id of "42" matches an item whose numeric id is 42, because
     * String.valueOf turns it into "42".
     */
    private int findSelectedPosition() {
        for (int i = 0; i < items.size(); i++) {
            DevicePickerItem item = (DevicePickerItem) items.get(i);
            if (!TextUtils.isEmpty(selectedDeviceId) && (item.getDeviceContext() != null && item.getDeviceContext().getDeviceId() != null && item.getDeviceContext().getDeviceId().equals(selectedDeviceId))
                    || (item.getNumericId() != null && String.valueOf(item.getNumericId()).equals(selectedDeviceId))
                    || (item.getItemId() != null && item.getItemId().equals(selectedDeviceId))) {
                item.setSelected(true);
                selectedDeviceId = null;
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A selected row without a DeviceContext counts as no selection, so callers get null for it.
     */
    protected DevicePickerItem getSelectedItem() {
        if (selectedPosition >= 0 && ((DevicePickerItem) items.get(selectedPosition)).getDeviceContext() != null)
            return (DevicePickerItem) items.get(selectedPosition);
        else
            return null;
    }

    /**
     * Reachability is checked anew on each click through a new ReachabilityChecker.
     */
    protected boolean canSelectDevice(DeviceContext device) {
        ReachabilityChecker checker = new ReachabilityChecker(device);
        return checker.isReachable();
    }

    @Override
    public void onBindViewHolder(final DevicePickerListViewHolder holder, final int position) {
        final DevicePickerItem item = (DevicePickerItem) items.get(position);
        holder.getNameView().setText(item.getName());
        bindItemDetails(holder, item);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a DeviceContext are always accepted; device rows only when
                // reachable. A rejected click changes nothing and does not reach
                // itemClickListener.
                if (item.getDeviceContext() == null || canSelectDevice(item.getDeviceContext())) {
                    ((DevicePickerItem) items.get(position)).setSelected(true);
                    // The old row is unselected only when it is a different row, so tapping the
                    // selected row again keeps it selected.
                    if (selectedPosition >= 0 && selectedPosition != position) {
                        ((DevicePickerItem) items.get(selectedPosition)).setSelected(false);
                    }
                    // The whole list is redrawn because two rows change state at once.
                    notifyDataSetChanged();
                    selectedPosition = position;

                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            }
        });
    }

    /**
     * convenience method to bind item details to the view holder
     *
     * @param holder holder
     * @param item   picker item
     */
    abstract void bindItemDetails(DevicePickerListViewHolder holder, DevicePickerItem item);

    @Override
    public DevicePickerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutRes2.view_device_picker_item, parent, false);
        return new DevicePickerListViewHolder(view);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }
}
