/*
 * Runs a router firmware upgrade through two router calls: downloadFirmware sends a start request
 * carrying the firmware URL, and getFirmwareDownloadProgress polls the upgrade status and maps it
 * to a FirmwareDownloadProgress. Both calls attach mobile device info when it is available, send
 * through a client from IOTRouterUtils, and throw FirmwareUpgradeException when checkError reports
 * an error or the result string is not OK. The request, context and firmware request fields come
 * from AbstractFirmwareUpgradeAgent.
 */
package com.midetec.router.iotrouter;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.exceptions.FirmwareUpgradeException;
import com.midetec.router.iotrouter.api.IOTRouterResponse;
import com.midetec.router.iotrouter.api.IOTRouterUtils;
import com.midetec.router.iotrouter.xml.GetFirmwareUpgradeStatus;
import com.midetec.router.iotrouter.xml.GetFirmwareUpgradeStatusResponse;
import com.midetec.router.iotrouter.xml.MobileDeviceInfo;
import com.midetec.router.iotrouter.xml.StartFirmwareUpgrade;
import com.midetec.router.iotrouter.xml.StartFirmwareUpgradeResponse;

public class IOTRouterFirmwareUpgradeAgent extends AbstractFirmwareUpgradeAgent {

    /**
     * Each endpoint is passed to IOTRouterUtils.getClient together with the response class its
     * reply is parsed into.
     */
    private static final String ENDPOINT_GET_FIRMWARE_UPGRADE_STATUS = "http://iotrouter.example/get_firmware_upgrade_status";
    private static final String ENDPOINT_START_FIRMWARE_UPGRADE = "http://iotrouter.example/start_firmware_upgrade";
    /**
     * Compared with equalsIgnoreCase, so a reply of "ok" also counts as success.
     */
    private static final String OK = "OK";

    public IOTRouterFirmwareUpgradeAgent(IOTRequest<UpdateFwRequest> iotRequest) {
        super(iotRequest);
    }


    @Override
    public void flashFirmware() {
    }

    @Override
    public void downloadFirmware() {
        StartFirmwareUpgrade fwUpgrade = new StartFirmwareUpgrade();
        // Mobile device info is optional; when it is null, the request is sent without it.
        MobileDeviceInfo mobileDeviceInfo = IOTRouterUtils.getMobileDeviceInfo(iotContext);
        if (mobileDeviceInfo != null) {
            fwUpgrade.setMobileDeviceInfo(mobileDeviceInfo);
        }
        fwUpgrade.setFwUrl(updateFwRequest.getFwUrl());
        IOTRouterResponse iotRouterResponse = (IOTRouterResponse) IOTRouterUtils
            .getClient(iotRequest, ENDPOINT_START_FIRMWARE_UPGRADE, fwUpgrade, StartFirmwareUpgradeResponse.class).send();
        StartFirmwareUpgradeResponse startFirmwareUpgradeResponse = (StartFirmwareUpgradeResponse) iotRouterResponse.getResponse();

        // A non-null result from checkError is treated as failure, and its message becomes the
        // exception message.
        IOTResponse iotResponse = IOTRouterUtils.checkError(iotRequest, iotRouterResponse);
        if (iotResponse != null) {
            throw new FirmwareUpgradeException(iotResponse.getMsg());
        }
        // Even without a transport error, the router must report OK or the start is treated as
        // failed.
        if (!OK.equalsIgnoreCase(startFirmwareUpgradeResponse.getStartFirmwareUpgradeResult())) {
            throw new FirmwareUpgradeException("Start download failed");
        }
    }

    @Override
    public FirmwareDownloadProgress getFirmwareDownloadProgress() {
        // Fixed progress value reported whenever the upgrade is not finished, including when it
        // has failed.
        int INCOMPLETE_PERCENTAGE = 50;
        GetFirmwareUpgradeStatus fwStatus = new GetFirmwareUpgradeStatus();
        MobileDeviceInfo mobileDeviceInfo = IOTRouterUtils.getMobileDeviceInfo(iotContext);
        if (mobileDeviceInfo != null) {
            fwStatus.setMobileDeviceInfo(mobileDeviceInfo);
        }
        IOTRouterResponse iotRouterResponse = (IOTRouterResponse) IOTRouterUtils
            .getClient(iotRequest, ENDPOINT_GET_FIRMWARE_UPGRADE_STATUS, fwStatus, GetFirmwareUpgradeStatusResponse.class).send();
        IOTResponse iotResponse = IOTRouterUtils.checkError(iotRequest, iotRouterResponse);
        GetFirmwareUpgradeStatusResponse fwUpgradeStatusResponse = (GetFirmwareUpgradeStatusResponse) iotRouterResponse.getResponse();
        if (iotResponse != null) {
            throw new FirmwareUpgradeException(iotResponse.getMsg());
        }
        if (!OK.equalsIgnoreCase(fwUpgradeStatusResponse.getGetFirmwareUpgradeStatusResult())) {
            throw new FirmwareUpgradeException("Get download status failed");
        }
        FirmwareDownloadProgress downloadProgress = new FirmwareDownloadProgress();
        downloadProgress
            .setFlashTime(fwUpgradeStatusResponse.getLcdReflashTime() + fwUpgradeStatusResponse.getRouterReflashTime());
        downloadProgress.setRebootTime(fwUpgradeStatusResponse.getRouterRebootTime());

        int status = fwUpgradeStatusResponse.getStatus();
        // Tracing the branches: -1 gives progress 50, a status message and failed; 0 or 1 gives
        // 50; 2 or anything higher gives 100.
        if (status < 0) {
            // negative status codes mean the upgrade failed
            downloadProgress.setDownloadProgress(INCOMPLETE_PERCENTAGE);
            // The router's numeric status is turned into readable text so that callers can show
            // why the upgrade failed.
            downloadProgress.setFwUpdateStatus(IOTRouterUtils.getFirmwareUpdateStatusMessage(status));
            downloadProgress.setFailed(true);
        } else if (status < 2) {
            downloadProgress.setDownloadProgress(INCOMPLETE_PERCENTAGE);
        } else {
            downloadProgress.setDownloadProgress(100);
        }

        return downloadProgress;
    }
}
