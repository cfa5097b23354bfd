/*
 * Binds rows of the group-and-device picker: inactive rows are drawn at half opacity with their
 * state text hidden. A selected group counts as the selection directly; any other selection falls
 * back to the base adapter's rule.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.view.View;

import picker.DevicePickerItem;

import java.util.List;

public class GroupSmartDevicePickerListAdapter extends AbstractDevicePickerAdapter {

    public GroupSmartDevicePickerListAdapter(Activity activity, List<DevicePickerItem> items, String selectedItemId) {
        super(activity, items, selectedItemId);
    }

    @Override
    protected DevicePickerItem getSelectedItem() {
        // A negative position means nothing is selected, and the base adapter decides; a selected
        // row that is not a group is also resolved there.
        if (selectedPosition >= 0 && items.get(selectedPosition).getDeviceGroup() != null) {
            return items.get(selectedPosition);
        } else {
            return super.getSelectedItem();
        }
    }

    @Override
    void bindItemDetails(DevicePickerListViewHolder holder, DevicePickerItem item) {
        boolean shouldActivateItem = item.isActive();

        if (shouldActivateItem) {
            holder.getRootView().setAlpha(1f);
            holder.getStateView().setVisibility(View.VISIBLE);
        } else {
            holder.getRootView().setAlpha(0.5f);
            holder.getStateView().setVisibility(View.GONE);
        }

        // Group rows have no device context and never show the error state. A device that cannot
        // be selected shows an error and keeps its own checked state.
        holder.getCheckbox().setError(item.getDeviceContext() != null && !canSelectDevice(item.getDeviceContext()));
        holder.getCheckbox().setChecked(shouldActivateItem);

        // The container's activated and triggered states both follow isActive, as the checkbox
        // does.
        holder.getTriggeredContainer().setActivated(shouldActivateItem);
        holder.getTriggeredContainer().setTriggered(shouldActivateItem);
        holder.getImageView().setImageDrawable(item.getIcon());
        holder.getStateView().setText(item.getDetail());
    }
}
