/*
 * Drives a hub firmware update for the shared upgrade agent base. downloadFirmware sends
 * set_download_firmware with the update URL, and getFirmwareDownloadProgress polls
 * get_download_status and turns the reply into a FirmwareDownloadProgress. Both methods send a
 * KasaHubCommand through KasaHubUtils, parse the reply back into one, and throw
 * FirmwareUpgradeException when TPClientUtils.checkError reports an error. They share flashTime
 * and rebootTime, which start at the defaults and take the latest values the hub reports.
 */
package com.midetec.hub.kasa.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.exceptions.FirmwareUpgradeException;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadStatus;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class KasaHubFirmwareUpgradeAgent extends AbstractFirmwareUpgradeAgent {

    private static final SDKLogger logger = SDKLogger.getLogger(KasaHubFirmwareUpgradeAgent.class);
    private static final int DEFAULT_FLASH_TIME = 45;
    private static final int DEFAULT_REBOOT_TIME = 30;
    /**
     * Per-agent state that either method may update. It is read only when building a progress
     * result, so the defaults 45 and 30 apply until some reply supplies flash_sec or reboot_sec.
     */
    private int flashTime = DEFAULT_FLASH_TIME;
    private int rebootTime = DEFAULT_REBOOT_TIME;

    public KasaHubFirmwareUpgradeAgent(IOTRequest iotRequest) {
        super(iotRequest);
    }

    @Override
    public void downloadFirmware() {
        // newUpgradeCommand is given the method class to build; the url is then set on the method
        // object it created.
        KasaHubCommand kasaHubCommand = KasaHubUtils.newUpgradeCommand(KasaHubCommand.Upgrade.SetDownloadFirmware.class);
        kasaHubCommand.upgrade.set_download_firmware.url = updateFwRequest.getFwUrl();
        TPDeviceResponse deviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(iotRequest, kasaHubCommand).send();
        // The parsed reply replaces the request object, so from here kasaHubCommand holds the
        // hub's answer and not what was sent.
        kasaHubCommand = KasaHubUtils.getResponse(deviceResponse.getResponse());
        // A non-null result from checkError means failure, and its message becomes the exception
        // text.
        IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, deviceResponse, kasaHubCommand != null ? kasaHubCommand.upgrade.set_download_firmware : null);
        if (iotResponse != null) {
            throw new FirmwareUpgradeException(iotResponse.getMsg());
        } else {
            // A success reply lacking flash_sec or reboot_sec keeps the current value.
            Integer flash_sec = kasaHubCommand.upgrade.set_download_firmware.flash_sec;
            if (flash_sec != null) {
                flashTime = flash_sec;
            }
            Integer reboot_sec = kasaHubCommand.upgrade.set_download_firmware.reboot_sec;
            if (reboot_sec != null) {
                rebootTime = reboot_sec;
            }
        }
    }

    @Override
    public void flashFirmware() {

    }

    /**
     * Polls download status; as in downloadFirmware, a missing flash_sec or reboot_sec here keeps
     * the previous value.
     */
    @Override
    public FirmwareDownloadProgress getFirmwareDownloadProgress() {
        KasaHubCommand kasaHubCommand = KasaHubUtils.newUpgradeCommand(DownloadStatus.class);
        TPDeviceResponse deviceResponse = (TPDeviceResponse) KasaHubUtils.getClient(iotRequest, kasaHubCommand).send();
        kasaHubCommand = KasaHubUtils.getResponse(deviceResponse.getResponse());
        IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, deviceResponse, kasaHubCommand != null ? kasaHubCommand.upgrade.get_download_status : null);
        if (iotResponse != null) {
            // An empty error message is replaced by a fixed text.
            throw new FirmwareUpgradeException(!Utils.isEmpty(iotResponse.getMsg()) ? iotResponse.getMsg() : "Unable to fetch download state");
        } else {
            FirmwareDownloadProgress progress = new FirmwareDownloadProgress();
            // ratio is set as the progress first; the status check below may overwrite it.
            progress.setDownloadProgress(kasaHubCommand.upgrade.get_download_status.ratio);
            progress.setFwUpdateStatus(kasaHubCommand.upgrade.get_download_status.status);
            Integer flash_sec = kasaHubCommand.upgrade.get_download_status.flash_sec;
            if (flash_sec != null) {
                flashTime = flash_sec;
            }
            Integer reboot_sec = kasaHubCommand.upgrade.get_download_status.reboot_sec;
            if (reboot_sec != null) {
                rebootTime = reboot_sec;
            }
            progress.setFlashTime(flashTime);
            progress.setRebootTime(rebootTime);
            String status = kasaHubCommand.upgrade.get_download_status.status;
            // Status decides the outcome, ignoring case. done or idle force progress to 100
            // whatever ratio said, downloading keeps ratio, and any other value marks the download
            // failed while keeping ratio. For example, status "Done" with ratio 40 gives 100, and
            // status "error" with ratio 10 gives 10 with failed set.
            if (status.equalsIgnoreCase(KasaHubConstants.STATE_DONE) || status.equalsIgnoreCase(KasaHubConstants.STATE_IDLE)) {
                progress.setDownloadProgress(100);
            } else if (!status.equalsIgnoreCase(KasaHubConstants.STATE_DOWNLOADING)) {
                progress.setFailed(Boolean.TRUE);
            }
            return progress;
        }
    }
}
