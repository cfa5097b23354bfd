/*
 * Lists the owner's devices that are not yet shared, filling each row with name, icon and room
 * text. A tap passes the row view and its bind-time position to an ItemClickListener set through
 * setListener. Unlike the shared-device list it has no long-press menu and no participant count.
 * The device list reference comes from the caller and may be null, giving an empty list.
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

import app.category.ItemClickListener;

public class DeviceShareOwnerUnsharedAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BaseALIoTDevice> devices;
    private ItemClickListener listener;

    /**
     * Any Context works; it is used to inflate rows and is passed to DeviceIconUtils for names,
     * icons and room text.
     */
    public DeviceShareOwnerUnsharedAdapter(Context context, List<BaseALIoTDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0: devices.size();
    }

    /**
     * May be set after binding, because each tap reads the field when it occurs.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UnsharedViewHolder holder1 = (UnsharedViewHolder) holder;
        BaseALIoTDevice device = devices.get(position);
        holder1.nameView.setText(DeviceIconUtils.getDeviceTypeName(context, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel()));
        DeviceIconUtils.setDeviceIconResource(context, device, holder1.iconView);
        ViewUtilsKt.setTextOrHide(holder1.locationView, DeviceIconUtils.getDeviceRoomText(context, device));

        // The position is captured at bind time, and the tap is dropped when no listener is set.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, with attachToRoot false so the RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_device_share_owner_unshared_item, parent, false);
        return new UnsharedViewHolder(view);
    }

    private class UnsharedViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView locationView;
        ImageView iconView;

        UnsharedViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            locationView = itemView.findViewById(R.id.tv_location);
            iconView = itemView.findViewById(R.id.img_icon);
        }
    }
}
