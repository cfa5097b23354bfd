/*
 * Lists the devices of one firmware series, showing each device's name with its model, its icon
 * and its room. The constructor and setDevices both run prepareDeviceList on the caller's list,
 * keep that same list and sort it in place, so the caller's list is changed too. Sorting happens
 * only when the first item is a Tapo power strip; the comparator then groups outlets by their
 * parent device id and orders them by position.
 */
package com.jaltatia.iot.adapter.firmware;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;

import series.IotSeriesUtils;
import series.IotDeviceItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IotDeviceListAdapter extends
    RecyclerView.Adapter<IotDeviceListAdapter.DeviceViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, and may be null.
     */
    private List devices;

    /**
     * Two power-strip items on the same parent compare by position, e.g. positions 2 and 0 give 2,
     * so position 0 comes first. Different parents compare by parent-id string. Any other pair
     * compares equal, and because Collections.sort is stable those items keep their order.
     */
    private Comparator deviceComparator = (Comparator<IotDeviceItem>) (o1, o2) -> {
        // order the devices under Tapo power strip according to their position
        // otherwise, not order them
        if (o1.getDevice().isTapoPowerStrip() && o2.getDevice().isTapoPowerStrip()) {
            if (TextUtils
                .equals(o1.getDevice().getOriginalDeviceId(), o2.getDevice().getOriginalDeviceId())) {
                // Assumes a power-strip item's local device is an IoTPowerStripDevice; any other
                // type throws ClassCastException here.
                IoTPowerStripDevice o1PowerStrip = (IoTPowerStripDevice) o1.getDevice()
                    .getLocalIoTDevice();
                IoTPowerStripDevice o2PowerStrip = (IoTPowerStripDevice) o2.getDevice()
                    .getLocalIoTDevice();

                return o1PowerStrip.getPosition() - o2PowerStrip.getPosition();
            } else {
                return o1.getDevice().getOriginalDeviceId()
                    .compareTo(o2.getDevice().getOriginalDeviceId());
            }
        }
        return 0;
    };

    public IotDeviceListAdapter(Context context, List devices) {
        this.context = context;
        if (devices != null) {
            // Preparation runs before sorting, so the comparator sees the prepared list.
            IotSeriesUtils.prepareDeviceList(devices);
        }
        this.devices = devices;
        sortPowerStripDevices(devices);
    }

    private void sortPowerStripDevices(List devices) {
        // order the devices if they are under a Tapo power strip
        // otherwise, not order them
        if (devices != null && !devices.isEmpty()) {
            // Only the first element decides whether the whole list is sorted.
            IotDeviceItem deviceItem = (IotDeviceItem) devices.get(0);
            if (deviceItem.getDevice().isTapoPowerStrip()) {
                Collections.sort(devices, deviceComparator);
            }
        }
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        IotDeviceItem item = (IotDeviceItem) devices.get(position);
        BaseALIoTDevice deviceBean = item.getDevice();
        // The row is cleared when there is no device, so a recycled holder shows no earlier data.
        if (deviceBean == null) {
            holder.nameText.setText("");
            holder.icon.setImageDrawable(null);
            holder.locationText.setText("");
            return;
        }

        //设备名称包含型号
        holder.nameText.setText(
            DeviceIconUtils.getDeviceTypeName(context, deviceBean.getDeviceType(),
                item.getDisplayName(), deviceBean.getDeviceModel()));

        //设置设备图标
        DeviceIconUtils.setDeviceIconResource(context, deviceBean, holder.icon);

        //设勾选态为true
        holder.icon.setActivated(true);

        // The room text comes from the device bean, and so does the icon set just above.
        holder.locationText.setText(DeviceIconUtils.getDeviceRoomText(context, deviceBean));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses one layout, so there is no view-type handling.
        return new DeviceViewHolder(
            inflater.inflate(R.layout.item_firmware_slide_detail_iot_device, parent, false));
    }

    /**
     * Repeats the constructor's prepare-and-sort on the new list, then rebinds every row; null
     * gives an empty list.
     */
    public void setDevices(List devices) {
        if (devices != null) {
            IotSeriesUtils.prepareDeviceList(devices);
        }
        this.devices = devices;
        sortPowerStripDevices(devices);
        notifyDataSetChanged();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        TextView locationText;

        /**
         * The three views are looked up once when the holder is created and reused for every bind.
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iot_avatar);
            nameText = itemView.findViewById(R.id.iot_name);
            locationText = itemView.findViewById(R.id.iot_location);
        }
    }
}
