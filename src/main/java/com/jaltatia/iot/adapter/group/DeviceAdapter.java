/*
 * Shows a read-only list of devices in a RecyclerView, one inflated row per device. setDevices
 * replaces the whole backing list and redraws it. onCreateViewHolder inflates the row, and
 * onBindViewHolder hands the device at that position to the holder. The holder fills in the name,
 * room text and icon through DeviceIconUtils, sets the text colours, and sets an accessibility
 * description built from the two text views. Rows have no click handling and no selection.
 */
package com.jaltatia.iot.adapter.group;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * Elements from the caller's list are copied into this list rather than keeping the caller's
     * list, so later changes to that list only show up after setDevices is called again.
     */
    private List<BaseALIoTDevice> devices = new ArrayList<>();

    public DeviceAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    /**
     * A null argument leaves the list empty. notifyDataSetChanged rebinds every visible row,
     * because no finer change information is tracked.
     */
    public void setDevices(List<BaseALIoTDevice> devices) {
        this.devices.clear();
        if (devices != null) {
            this.devices.addAll(devices);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DeviceViewHolder.
        DeviceViewHolder itemViewHolder = (DeviceViewHolder) holder;
        BaseALIoTDevice device = devices.get(position);
        itemViewHolder.bind(device, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.item_device_info_layout, parent, false);

        return new DeviceViewHolder(itemView);
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView locationView;
        ImageView plugIcon;

        DeviceViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_device_name);
            locationView = view.findViewById(R.id.tv_home_location);
            plugIcon = view.findViewById(R.id.iv_home_plug_icon);
        }

        /**
         * Runs on each bind. The row is always reported as not selected, and its spoken
         * description is read from the text views when it is requested, so it follows whatever
         * bind last wrote.
         */
        private void initAccessibility() {
            AccessibilityUtilsKt.markImportantForAccessibility(itemView);

            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .selected(() -> false)
                    .description(this::getAccessibilityText);
        }

        @NonNull
        private String getAccessibilityText() {
            return AccessibilityUtilsKt.joinTextViews(nameView, locationView);
        }

        public void bind(BaseALIoTDevice device, int position) {
            nameView.setText(DeviceIconUtils.getDeviceTypeName(activity,
                    device.getDeviceType(),
                    device.getDeviceName(),
                    device.getDeviceModel()));
            DeviceIconUtils.setDeviceImage(activity, device, plugIcon);
            locationView.setText(DeviceIconUtils.getDeviceRoomText(activity, device));

            // Both texts get the theme's secondary colour on every bind, so a recycled row never
            // keeps another colour.
            nameView.setTextColor(ThemeColors.getSecondaryTextColor(activity));
            locationView.setTextColor(ThemeColors.getSecondaryTextColor(activity));

            initAccessibility();
        }
    }

}
