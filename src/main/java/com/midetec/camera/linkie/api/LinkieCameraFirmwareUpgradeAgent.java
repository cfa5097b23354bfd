/*
 * Drives a camera firmware upgrade through camera commands: downloadFirmware sends the firmware
 * URL and records the flash and reboot durations the camera returns, and
 * getFirmwareDownloadProgress polls the download status and reports those durations with it. Both
 * send a command through LinkieCameraUtils, parse the reply, and turn any error found by
 * TPClientUtils.checkError into a FirmwareUpgradeException. The durations live in fields, so
 * progress reports carry the defaults unless downloadFirmware ran first on this instance.
 * flashFirmware does nothing.
 */
package com.midetec.camera.linkie.api;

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

public class LinkieCameraFirmwareUpgradeAgent extends AbstractFirmwareUpgradeAgent {

    private static final SDKLogger logger = SDKLogger.getLogger(LinkieCameraFirmwareUpgradeAgent.class);

    /**
     * Progress reports use these defaults until a download reply supplies flash_sec or reboot_sec.
     */
    private int flashTime = 30;
    private int rebootTime = 60;

    public LinkieCameraFirmwareUpgradeAgent(IOTRequest request) {
        super(request);
    }

    @Override
    public void downloadFirmware() {
        LinkieCameraCommand command = LinkieCameraUtils.newUpgradeCommand(LinkieCameraCommand.Upgrade.CameraDownloadFirmware.class);
        command.upgrade.set_download_firmware.url = updateFwRequest.getFwUrl();
        TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, command).send();
        LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
        // A reply that fails to parse passes null here, so checkError can still report the failure
        // before the fields below are read.
        IOTResponse exception = TPClientUtils.checkError(iotRequest, tpDeviceResponse,
                response != null ? response.upgrade.set_download_firmware : null);
        if (exception != null) {
            throw new FirmwareUpgradeException(exception.getMsg());
        }
        // The camera returns its own flash and reboot durations, and later progress reports carry
        // them; a missing value keeps the default.
        Integer flash_sec = response.upgrade.set_download_firmware.flash_sec;
        if (flash_sec != null) {
            flashTime = flash_sec;
        }
        Integer reboot_sec = response.upgrade.set_download_firmware.reboot_sec;
        if (reboot_sec != null) {
            rebootTime = reboot_sec;
        }
    }

    @Override
    public void flashFirmware() {

    }

    @Override
    public FirmwareDownloadProgress getFirmwareDownloadProgress() {
        LinkieCameraCommand command = LinkieCameraUtils.newUpgradeCommand(DownloadStatus.class);
        TPDeviceResponse tpDeviceResponse = (TPDeviceResponse) LinkieCameraUtils.getClient(iotRequest, command).send();
        LinkieCameraCommand response = LinkieCameraUtils.getResponse(tpDeviceResponse.getResponse());
        IOTResponse exception = TPClientUtils.checkError(iotRequest, tpDeviceResponse,
                response != null ? response.upgrade.get_download_status : null);
        if (exception != null) {
            // An error with an empty message is given a fixed text instead.
            throw new FirmwareUpgradeException(Utils.isEmpty(exception.getMsg()) ? "Unable to fetch download state" : exception.getMsg());
        }

        FirmwareDownloadProgress progress = new FirmwareDownloadProgress();
        progress.setDownloadProgress(response.upgrade.get_download_status.ratio);
        progress.setFwUpdateStatus(response.upgrade.get_download_status.status);
        progress.setFlashTime(flashTime);
        progress.setRebootTime(rebootTime);

        String state = response.upgrade.get_download_status.status;

        // Done or idle forces progress to 100 whatever the ratio said, and downloading keeps the
        // ratio. Any other status, such as "error", keeps the ratio but marks the progress failed.
        // Matching ignores case, so "DONE" counts as done.
        if (state.equalsIgnoreCase(LinkieCameraConstants.STATE_DONE)
                || state.equalsIgnoreCase(LinkieCameraConstants.STATE_IDLE)) {
            progress.setDownloadProgress(100);
        } else if (!state.equalsIgnoreCase(LinkieCameraConstants.STATE_DOWNLOADING)) {
            progress.setFailed(Boolean.TRUE);
        }

        return progress;
    }
}
