/*
 * Declares firmware upgrade steps for preparing, downloading and flashing, plus download progress
 * and the flash and reboot durations in seconds.
 */
package com.midetec.iot.devices;

import com.midetec.iot.devices.common.FirmwareDownloadProgress;

public interface FirmwareUpgradeAgent
{
    void prepareFirmwareUpgrade();

    void downloadFirmware();

    void flashFirmware();

    FirmwareDownloadProgress getFirmwareDownloadProgress();

    Integer getFlashFirmwareTimeInSeconds();

    Integer getRebootTimeInSeconds();
}
