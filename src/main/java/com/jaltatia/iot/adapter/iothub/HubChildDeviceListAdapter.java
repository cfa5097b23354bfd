package com.jaltatia.iot.adapter.iothub;

import android.app.Activity;

import com.jaltatia.iot.adapter.home.RoomDeviceListAdapter;
import com.jaltatia.iot.model.home.LocalDeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.NamedStatus;
import app.model2.PendingStatus;

/**
 * Shows child devices grouped by type name, each group behind a title row such as "Plug (3)".
 */
public class HubChildDeviceListAdapter extends RoomDeviceListAdapter {

    /**
     * LinkedHashMap keeps groups in the order their first device appeared in the input.
     */
    private final Map<String, List<PendingStatus>> groupedDevices = new LinkedHashMap<>();

    public HubChildDeviceListAdapter(Activity activity) {
        super(activity);
    }

    // Groups the devices by type name; each group is preceded by a title row with its count
    @Override
    public void setData(List devices) {
        this.items.clear();
        this.groupedDevices.clear();
        if (devices != null && !devices.isEmpty()) {
            for (Object o : devices) {
                if (o instanceof LocalDeviceBean) {
                    LocalDeviceBean localDeviceBean = (LocalDeviceBean) o;

                    // Devices whose g() is null are skipped and appear in no group or count.
                    if (localDeviceBean.getDevice() == null) {
                        continue;
                    }
                    String deviceTypeName = getDeviceTypeName(
                            context,
                            localDeviceBean.getDevice().getDeviceType(),
                            localDeviceBean.getDevice());

                    List<PendingStatus> deviceList = groupedDevices.get(deviceTypeName);
                    if (deviceList == null) {
                        deviceList = new ArrayList<>();
                        // Each entry is stored as a PendingStatus, so every LocalDeviceBean passed
                        // in must also be a PendingStatus or this cast fails.
                        deviceList.add((PendingStatus) o);
                        this.groupedDevices.put(deviceTypeName, deviceList);
                    } else {
                        deviceList.add((PendingStatus) o);
                    }
                }
            }
        }

        for (String category : groupedDevices.keySet()) {
            List<PendingStatus> deviceList = groupedDevices.get(category);
            if (deviceList != null) {
                String listTitle = category + " (" + deviceList.size() + ")";
                items.add(new NamedStatus(listTitle));
                items.addAll(deviceList);
            }
        }
        // With a single group and the flag unset, its title row is removed
        if (groupedDevices.size() == 1 && !hideSingleTitle) {
            // Only the first title is removed; with one group, index 0 is always that group's
            // title.
            items.remove(0);
        }
        notifyDataSetChanged();
    }
}
