/*
 * Plain mutable bean of five firmware download fields. Every field except status has a Gson
 * SerializedName with a snake_case alternate, so JSON using either camelCase or snake_case keys
 * fills the same field. Writing back to JSON always uses the camelCase name.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.google.gson.annotations.SerializedName;

/** Progress of a device's firmware download and upgrade, as get_fw_download_state reports it. */
public class FirmwareDownloadState {
    /**
     * Has no annotation, so only the key status fills it; it is read as a raw int with no mapping
     * or range check.
     */
    private int status;
    @SerializedName(value = "downloadProgress", alternate = {"download_progress"})
    private int downloadProgress;
    @SerializedName(value = "rebootTime", alternate = {"reboot_time"})
    private int rebootTime;
    @SerializedName(value = "upgradeTime", alternate = {"upgrade_time"})
    private int upgradeTime;
    /**
     * Absent keys leave it false, and the int fields above stay 0, the Java defaults.
     */
    @SerializedName(value = "autoUpgrade", alternate = {"auto_upgrade"})
    private boolean autoUpgrade;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getRebootTime() {
        return rebootTime;
    }

    public void setRebootTime(int rebootTime) {
        this.rebootTime = rebootTime;
    }

    public int getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(int upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public boolean isAutoUpgrade() {
        return autoUpgrade;
    }

    public void setAutoUpgrade(boolean autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }
}
