/*
 * Keeps the camera ids as a list, so their display order is preserved, and the chosen ids as a set
 * that is checked one id at a time. Both are fixed at construction.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPickerViewModel;

import java.util.List;
import java.util.Set;

/**
 * The cameras that can be picked and the ones already selected.
 */
public class DeviceFilterPickerViewModel extends FilterPickerViewModel {
    private final List<String> deviceIds;
    private final Set<String> selectedDeviceIds;

    public DeviceFilterPickerViewModel(List<String> deviceIds, Set<String> selectedDeviceIds) {
        this.deviceIds = deviceIds;
        this.selectedDeviceIds = selectedDeviceIds;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public boolean isSelected(String deviceId) {
        // A null selection means no device filter was applied, so every id reads as not selected.
        return selectedDeviceIds != null && selectedDeviceIds.contains(deviceId);
    }
}
