/*
 * Binds rows of the notification device picker. Unlike the sensor and group adapters, the
 * triggered container's activated state follows whether the device can be selected, not whether
 * the row is active. An inactive but selectable row therefore still shows an activated container
 * while drawn at half opacity.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.view.View;

import picker.DevicePickerItem;

import java.util.List;

public class NotificationDevicePickerAdapter extends AbstractDevicePickerAdapter {

    public NotificationDevicePickerAdapter(Activity activity,
                                           List<DevicePickerItem> items,
                                           String selectedItemId) {
        super(activity, items, selectedItemId);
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

        // Computed once and used for both the checkbox error state and the container.
        boolean selectable = canSelectDevice(item.getDeviceContext());
        holder.getCheckbox().setError(!selectable);
        holder.getCheckbox().setChecked(shouldActivateItem);
        holder.getTriggeredContainer().setActivated(selectable);

        holder.getImageView().setImageDrawable(item.getIcon());
        holder.getStateView().setText(item.getDetail());
    }
}
