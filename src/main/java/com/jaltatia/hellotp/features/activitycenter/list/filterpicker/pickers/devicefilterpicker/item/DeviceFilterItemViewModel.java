/*
 * Backs one checkbox row of the device filter. The row is either a device, built with its id and
 * starting checked state, or the select-all row. The checked and locked flags can change after
 * construction, while the id and the kind of row stay as built.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker.item;

/**
 * One device row of the device filter, or the "select all devices" row.
 */
public class DeviceFilterItemViewModel {
    private String deviceId;
    private boolean selectAll;
    private boolean checked;
    private boolean locked;

    public DeviceFilterItemViewModel(String deviceId, boolean checked) {
        this.deviceId = deviceId;
        this.checked = checked;
    }

    /**
     * Leaves deviceId null and both checked and locked false.
     */
    public DeviceFilterItemViewModel(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
