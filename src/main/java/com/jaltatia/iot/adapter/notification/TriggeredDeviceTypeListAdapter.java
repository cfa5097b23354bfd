/*
 * Turns a device list into a deduplicated, sorted set of device-type rows (icon plus label) and
 * reports the chosen type id and label to a DeviceTypeListener on tap. setDevices runs
 * buildTypeItems, which maps each device to at most one numeric type id, drops the switch id,
 * sorts ascending and resolves an icon and a label per id. The result replaces items and the view
 * is fully refreshed. The listener is optional and is set separately with setListener; taps before
 * it is set do nothing. The context given to the constructor supplies both the inflater and the
 * label strings.
 */
package com.jaltatia.iot.adapter.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TriggeredDeviceTypeListAdapter extends RecyclerView.Adapter {

    private List items = new ArrayList();
    private Context context;
    private DeviceTypeListener listener;

    public TriggeredDeviceTypeListAdapter(Context context) {
        this.context = context;
    }

    // Type ids: 2 plug, 3 camera, 5 hub, 6 sensor, 7 switch, 8 energy
    private List buildTypeItems(List devices) {
        List<Integer> typeIds = new ArrayList<>();
        // Null or empty input skips the loop, leaving an empty type list and therefore an empty
        // adapter.
        if (devices != null && !devices.isEmpty()) {
            for (BaseALIoTDevice device : (List<BaseALIoTDevice>) devices) {
                // A camera whose id is already present does not stop here and falls through to the
                // checks below.
                if (device.isCamera() && !typeIds.contains(3)) {
                    typeIds.add(3);
                    continue;
                }
                // When isProduction is true, only the camera check above can add a type, so every
                // other device is skipped.
                if (ServiceKeys.isProduction()) {
                    continue;
                }
                // Plugs count only when the device is an ALIoTDevice reporting isPlugP105OfJP;
                // other Tapo-protocol plugs add nothing.
                if (device.isTapoProtocolPlug() && device instanceof ALIoTDevice
                        && ((ALIoTDevice) device).isPlugP105OfJP() && !typeIds.contains(2)) {
                    typeIds.add(2);
                    continue;
                }
                if (device.isTapoSwitch() && !typeIds.contains(7)) {
                    typeIds.add(7);
                    continue;
                }
                if (device.isTapoProtocolHub() && !typeIds.contains(5)) {
                    typeIds.add(5);
                    continue;
                }
                // Sensors whose category equals the SUBG_TRIGGER_BUTTON value are kept out of the
                // sensor type.
                if (device.isTapoSensor() && !typeIds.contains(6)
                        && !EnumIoTCategory.SUBG_TRIGGER_BUTTON.value().equals(device.getCategory())) {
                    typeIds.add(6);
                    continue;
                }
                if (device.isTapoProtocolEnergy() && !typeIds.contains(8)) {
                    typeIds.add(8);
                }
            }
        }
        // Type 7 may be collected above but is removed here, so a switch never yields a row. For
        // example, a switch, a camera and a hub collect [7, 3, 5], which becomes [3, 5] after
        // removal and sorting.
        removeSwitchType(typeIds);
        // Sorting by id fixes the row order whatever the device order: plugs (2) come first, then
        // cameras (3), hubs, sensors and thermostats.
        Collections.sort(typeIds);
        List typeItems = new ArrayList();
        for (Integer typeId : typeIds) {
            typeItems.add(new DeviceTypeItem(typeId, getTypeIcon(typeId), getTypeLabel(typeId)));
        }
        return typeItems;
    }

    private void removeSwitchType(List typeIds) {
        typeIds.remove(Integer.valueOf(7));
    }

    private static int getTypeIcon(int typeId) {
        // When isProduction is true the ic_kasa drawables are used, otherwise the mipmap icons; id
        // 8 and unknown ids ignore this flag.
        boolean isCommercial = ServiceKeys.isProduction();
        switch (typeId) {
            case 3:
                return isCommercial ? R.drawable.ic_kasa_camera : R.mipmap.camera_c200_48;
            case 2:
                return isCommercial ? R.drawable.ic_kasa_plug : R.mipmap.feedback_plug;
            case 7:
                return isCommercial ? R.drawable.ic_kasa_switch : R.mipmap.iot_switch_48;
            case 5:
                return isCommercial ? R.drawable.ic_kasa_hub : R.mipmap.iot_hub_48;
            case 6:
                return isCommercial ? R.drawable.ic_kasa_sensor : R.mipmap.iot_sensor_48;
            case 8:
                return R.mipmap.iot_trv_48;
            default:
                // Unknown ids fall back to the plug icon, matching the plug label fallback in
                // getTypeLabel.
                return R.mipmap.feedback_plug;
        }
    }

    private String getTypeLabel(int typeId) {
        switch (typeId) {
            case 3:
                return context.getString(R.string.iot_cameras);
            case 2:
                return context.getString(R.string.iot_plugs);
            case 7:
                return context.getString(R.string.iot_switches);
            case 5:
                return context.getString(R.string.iot_hubs);
            case 6:
                return context.getString(R.string.iot_sensors);
            case 8:
                return context.getString(R.string.iot_thermostats);
            default:
                return context.getString(R.string.iot_plugs);
        }
    }

    private void onItemClick(DeviceTypeItem item, View view) {
        if (listener != null) {
            listener.onDeviceTypeSelected(item.typeId, item.label);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        final DeviceTypeItem item = (DeviceTypeItem) items.get(position);
        h.icon.setImageResource(item.iconRes);
        h.name.setText(item.label);
        // The lambda captures this row's item, so the callback receives the type id and label
        // shown when the row was bound.
        h.itemView.setOnClickListener(view -> onItemClick(item, view));
        // Marks the row as a button for accessibility services.
        AccessibilityUtilsKt.defaultDelegate(h.itemView).asButton();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_type_list, parent, false);
        return new ViewHolder(view);
    }

    public void setDevices(List devices) {
        List typeItems = buildTypeItems(devices);
        this.items.clear();
        // buildTypeItems always returns a non-null list, so an empty result just leaves items
        // cleared.
        if (!typeItems.isEmpty()) {
            this.items.addAll(typeItems);
        }
        notifyDataSetChanged();
    }

    public void setListener(DeviceTypeListener l) {
        this.listener = l;
    }

    /**
     * Receives the numeric type id, as in the id table above, together with the localized label
     * shown on the row.
     */
    public interface DeviceTypeListener {
        void onDeviceTypeSelected(int typeId, String typeLabel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_device_type_icon);
            name = itemView.findViewById(R.id.tv_device_type_name);
        }
    }

    private static class DeviceTypeItem {
        int typeId;
        int iconRes;
        String label;

        public DeviceTypeItem(int typeId, int iconRes, String label) {
            this.typeId = typeId;
            this.iconRes = iconRes;
            this.label = label;
        }
    }
}
