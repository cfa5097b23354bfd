/*
 * Binds each device picker row from its selection state. A selected row is fully opaque and shows
 * its state layout, while an unselected row is dimmed to half opacity and hides it. The checkbox,
 * the triggered container, the icon and the label are then set for every row.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.view.View;

import picker.DevicePickerItem;

import java.util.List;

public class SmartDevicePickerListAdapter extends AbstractDevicePickerAdapter {

    public SmartDevicePickerListAdapter(Activity activity, List<DevicePickerItem> items,
        String selectedDeviceId) {
        super(activity, items, selectedDeviceId);
    }

    @Override
    void bindItemDetails(DevicePickerListViewHolder holder, DevicePickerItem item) {
        final boolean selected = item.isSelected();
        // For example, an unselected item gets 0.5, which takes the else branch, so the row is
        // dimmed and the state layout is removed from the layout with GONE.
        final float alpha = selected ? 1.0f : 0.5f;
        if (alpha == 1f) {
            holder.getRootView().setAlpha(alpha);
            holder.getStateLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getRootView().setAlpha(0.5f);
            holder.getStateLayout().setVisibility(View.GONE);
        }
        // A device that cannot be selected shows an error on its checkbox. Every row sets its own
        // checked state.
        holder.getCheckbox().setError(!canSelectDevice(item.getDevice()));
        holder.getCheckbox().setChecked(selected);
        // Both activated and triggered follow the selection, so the container's look matches the
        // checkbox.
        holder.getTriggeredContainer().setActivated(selected);
        holder.getTriggeredContainer().setTriggered(selected);
        holder.getImageView().setImageDrawable(item.getIcon());
        holder.getStateView().setText(item.getLabel());
    }
}
