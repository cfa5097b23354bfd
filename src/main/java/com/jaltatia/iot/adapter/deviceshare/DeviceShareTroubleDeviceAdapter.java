/*
 * Shows a fixed list of devices, one row per entry: onCreateViewHolder inflates the unshared-item
 * layout, and its holder looks up the name, location and icon views once. onBindViewHolder then
 * fills those views from the device at the row's position through DeviceIconUtils. The list is
 * kept by reference, not copied, so changes to it show only after the adapter is notified.
 */
package com.jaltatia.iot.adapter.deviceshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.List;

/**
 * Lists the devices a share could not reach, in the rows the unshared device list uses; the rows
 * only show the device.
 */
public class DeviceShareTroubleDeviceAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to resolve each device's label, icon and room text.
     */
    private Context context;
    private List<BaseALIoTDevice> devices;

    public DeviceShareTroubleDeviceAdapter(Context context, List<BaseALIoTDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        TroubleDeviceViewHolder holder1 = (TroubleDeviceViewHolder) holder;
        BaseALIoTDevice device = devices.get(position);
        // The label is built from the device's type, name and model together, not from the name
        // alone.
        holder1.nameView.setText(DeviceIconUtils.getDeviceTypeName(context, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel()));
        DeviceIconUtils.setDeviceIconResource(context, device, holder1.iconView);
        ViewUtilsKt.setTextOrHide(holder1.locationView, DeviceIconUtils.getDeviceRoomText(context, device));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_device_share_owner_unshared_item, parent, false);
        return new TroubleDeviceViewHolder(view);
    }

    private class TroubleDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView locationView;
        ImageView iconView;

        TroubleDeviceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            locationView = itemView.findViewById(R.id.tv_location);
            iconView = itemView.findViewById(R.id.img_icon);
        }
    }
}
