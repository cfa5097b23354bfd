/*
 * Binds rows of the sensor picker: active rows are fully opaque with their state text shown, and
 * inactive rows are drawn at half opacity with the state text hidden. The checkbox, container,
 * icon and text are all set on every bind, so a recycled row keeps nothing from the item it showed
 * before.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.app.Activity;
import android.view.View;

import picker.DevicePickerItem;

import java.util.List;

public class SensorPickerListAdapter extends AbstractDevicePickerAdapter {

    public SensorPickerListAdapter(Activity activity, List<DevicePickerItem> items, String selectedItemId) {
        super(activity, items, selectedItemId);
    }

    @Override
    void bindItemDetails(DevicePickerListViewHolder holder, DevicePickerItem item) {
        boolean shouldActivateItem = item.isActive();

        // Alpha dims the whole row view, not only the icon.
        if (shouldActivateItem) {
            holder.getRootView().setAlpha(1f);
            holder.getStateView().setVisibility(View.VISIBLE);
        } else {
            holder.getRootView().setAlpha(0.5f);
            holder.getStateView().setVisibility(View.GONE);
        }

        // A device that cannot be selected shows the error state and keeps its own checked
        // state. The triggered container still follows isActive.
        holder.getCheckbox().setError(!canSelectDevice(item.getDeviceContext()));
        holder.getCheckbox().setChecked(shouldActivateItem);
        holder.getTriggeredContainer().setActivated(shouldActivateItem);
        holder.getTriggeredContainer().setTriggered(shouldActivateItem);
        holder.getImageView().setImageDrawable(item.getIcon());
        holder.getStateView().setText(item.getDetail());
    }
}
