/*
 * Lists devices the owner is sharing, filling each row with name, icon, room text and a
 * participant count. A short tap sends the row view and its position to
 * SharedItemListener.onItemClick. A long press opens a one-item popup, and choosing that item
 * calls onStopSharing with the same position. Both callbacks pass an index into the caller's
 * device list, not the device itself, so the caller looks the device up. The list reference is
 * shared with the caller.
 */
package com.jaltatia.iot.adapter.deviceshare;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.ItemPopupWindow;
import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareOwnerSharedAdapter extends RecyclerView.Adapter {

    public interface SharedItemListener {
        void onItemClick(View rootView, int index);
        void onStopSharing(View rootView, int index);
    }

    private Activity activity;
    private List<BaseALIoTDevice> devices;
    private SharedItemListener listener;

    public DeviceShareOwnerSharedAdapter(Activity activity, List<BaseALIoTDevice> devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        // A null device list yields zero rows.
        return devices == null ? 0: devices.size();
    }

    public void setListener(SharedItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SharedViewHolder holder1 = (SharedViewHolder) holder;
        BaseALIoTDevice device = devices.get(position);
        holder1.nameView.setText(DeviceIconUtils.getDeviceTypeName(activity, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel()));
        DeviceIconUtils.setDeviceIconResource(activity, device, holder1.iconView);
        ViewUtilsKt.setTextOrHide(holder1.locationView, DeviceIconUtils.getDeviceRoomText(activity, device));

        // Reset on every bind because holders are recycled. Only devices with
        // isHasThingOrCloudDevice true get a count; all others show blank.
        String participantInfo = "";
        if (device.isHasThingOrCloudDevice()) {
            int participantCount = 0;
            // The count is the user-info list size minus one, shown only when positive. For
            // example, three users give "2", while one user gives 0, which is shown as blank;
            // missing manager or user info also counts as 0.
            if (device.getDeviceManagerInfo() != null && device.getDeviceManagerInfo().getUserInfo() != null) {
                participantCount = (device.getDeviceManagerInfo().getUserInfo().size() - 1);
            }
            participantInfo = (participantCount > 0) ? String.valueOf(participantCount) : "";
        }
        holder1.personView.setText(participantInfo);

        // Both listeners capture the position passed to this bind, and that value is what the
        // callbacks later report.
        holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showActionMenu(v, position);
                // Returning true consumes the long press, so the short-tap listener does not also
                // fire for the same gesture.
                return true;
            }
        });
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onItemClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_device_share_owner_shared_item, parent, false);
        return new SharedViewHolder(view);
    }

    private class SharedViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView locationView;
        TextView personView;
        ImageView iconView;

        SharedViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            locationView = itemView.findViewById(R.id.tv_location);
            personView = itemView.findViewById(R.id.tv_person);
            iconView = itemView.findViewById(R.id.img_icon);
        }
    }

    /**
     * Builds a popup with a single upper-cased stop-sharing entry in a fixed color, anchored to
     * the pressed row. The item index is not checked because the menu has only one entry.
     */
    private void showActionMenu(View rootView, final int position) {
        List<String> titleList = new ArrayList<>();
        titleList.add(activity.getString(R.string.share_device_share_device_stop).toUpperCase());

        final ItemPopupWindow popupWindow = new ItemPopupWindow(activity, titleList);
        popupWindow.setAnimationStyle(R.style.popupAnimLeft);
        popupWindow.setItemTextColor(activity.getResources().getColor(R.color.color_FF2954));
        popupWindow.setOnItemClickListener(new ItemPopupWindow.ItemClickListener() {
            @Override
            public void onItemClick(View v, int itemIndex) {
                if (listener != null) {
                    // Reports the row's position captured at bind time, and does nothing when no
                    // listener is set.
                    listener.onStopSharing(v, position);
                }
            }
        });
        popupWindow.show(rootView);
    }
}
