/*
 * Drives a firmware upgrade on a Linkie plug. downloadFirmware sends a download_firmware system
 * command carrying the request's firmware URL. getFirmwareDownloadProgress sends
 * get_download_status and copies the reply into a FirmwareDownloadProgress. Both follow the same
 * steps: build the command, send it, parse the reply back into a LinkieSmartPlugCommand, pass it
 * to checkError, and throw FirmwareUpgradeException when that returns a response. iotRequest and
 * updateFwRequest come from AbstractFirmwareUpgradeAgent.
 */
package com.midetec.smartplug.linkie.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.exceptions.FirmwareUpgradeException;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class LinkieSmartPlugFirmwareUpgradeAgent extends
    AbstractFirmwareUpgradeAgent {

    private static final SDKLogger logger = SDKLogger.getLogger(LinkieSmartPlugFirmwareUpgradeAgent.class);

    public LinkieSmartPlugFirmwareUpgradeAgent(IOTRequest<UpdateFwRequest> iotRequest) {
        super(iotRequest);
    }

    @Override
    public void downloadFirmware() {
        LinkieSmartPlugCommand command = LinkieSmartPlugUtils
            .newSystemCommand(DownloadFirmware.class);
        // Relies on newSystemCommand having filled system.download_firmware for the given method
        // class.
        command.system.download_firmware.url = updateFwRequest.getFwUrl();
        TPDeviceResponse tpDeviceResponse = LinkieSmartPlugUtils
            .getClient(iotRequest, command).send();

        LinkieSmartPlugCommand res = LinkieSmartPlugUtils
            .getTPSmartPlugResponse(tpDeviceResponse.getResponse());
        // When parsing yields null, null is passed on and checkError decides what that means.
        DownloadFirmware firmware =
            res != null ? res.system.download_firmware : null;
        IOTResponse iotResponse = LinkieSmartPlugUtils
            .checkError(iotRequest, tpDeviceResponse, firmware);
        // A non-null result from checkError signals failure, and its message becomes the exception
        // text.
        if (iotResponse != null) {
            throw new FirmwareUpgradeException(iotResponse.getMsg());
        }

    }

    @Override
    public void flashFirmware() {
    }

    @Override
    public FirmwareDownloadProgress getFirmwareDownloadProgress() {
        LinkieSmartPlugCommand command = LinkieSmartPlugUtils
            .newSystemCommand(LinkieSmartPlugCommand.LinkieSystem.DownloadStatus.class);
        TPDeviceResponse tpDeviceResponse = LinkieSmartPlugUtils
            .getClient(iotRequest, command).send();

        LinkieSmartPlugCommand res = LinkieSmartPlugUtils
            .getTPSmartPlugResponse(tpDeviceResponse.getResponse());
        LinkieSmartPlugCommand.LinkieSystem.DownloadStatus methodResponse =
            res != null ? res.system.get_download_status : null;
        IOTResponse iotResponse = LinkieSmartPlugUtils
            .checkError(iotRequest, tpDeviceResponse, methodResponse);
        if (iotResponse != null) {
            // Falls back to a fixed message when the error response has no message, either null or
            // empty as judged by Utils.isEmpty.
            throw new FirmwareUpgradeException(!Utils.isEmpty(iotResponse.getMsg())?iotResponse.getMsg():"Unable to fetch download state");
        }

        FirmwareDownloadProgress firmwareDownloadProgress = new FirmwareDownloadProgress();
        // Reached only when checkError returned null. Each reply field is copied as is; for
        // example, ratio 40 and status "downloading" become download progress 40 and update status
        // "downloading".
        firmwareDownloadProgress
            .setDownloadProgress(res.system.get_download_status.ratio);
        firmwareDownloadProgress
            .setFlashTime(res.system.get_download_status.flash_sec);
        firmwareDownloadProgress
            .setRebootTime(res.system.get_download_status.reboot_sec);
        firmwareDownloadProgress
            .setFwUpdateStatus(res.system.get_download_status.status);

        return firmwareDownloadProgress;
    }

}
