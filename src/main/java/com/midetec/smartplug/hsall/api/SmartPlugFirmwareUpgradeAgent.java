/*
 * Runs a smart plug firmware upgrade as a series of device commands, each built as a
 * TPSmartPlugCommand, sent through the client from TPSmartPlugUtils, parsed back and checked with
 * checkError against the matching method section. The v1/v2 mode chosen at construction changes
 * two steps: in v2 mode flashFirmware sends nothing, and getFirmwareDownloadProgress reads the
 * device status code. prepareFirmwareUpgrade sends a set_upgrade_war command only to some HS105
 * plugs and only logs a failure. The other steps throw FirmwareUpgradeException when checkError
 * reports an error.
 */
package com.midetec.smartplug.hsall.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.exceptions.FirmwareUpgradeException;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class SmartPlugFirmwareUpgradeAgent extends AbstractFirmwareUpgradeAgent
{
    private static final SDKLogger          logger = SDKLogger.getLogger(SmartPlugFirmwareUpgradeAgent.class);

    public enum FirmwareUpgradeVersion
    {
        v1, v2
    }

    /**
     * Set once in the constructor and read by flashFirmware and getFirmwareDownloadProgress to
     * pick v1 or v2 behaviour.
     */
    private FirmwareUpgradeVersion fwUpdateVersion;

    public SmartPlugFirmwareUpgradeAgent(IOTRequest<UpdateFwRequest> updateFwRequest, FirmwareUpgradeVersion firmwareUpgradeVersion){
        super(updateFwRequest);
        this.fwUpdateVersion = firmwareUpgradeVersion;
    }

    /**
     * Returns true only when the model starts with "HS105", the software version is non-empty, and
     * compareVersion("1.2.0", extracted version) is positive. For example, an empty model or an
     * empty version returns false before any comparison is made.
     */
    private boolean shouldApplySetUpgradeWar() {
        DeviceContext deviceContext = iotContext.getDeviceContext();
        if(TextUtils.isEmpty(deviceContext.getModel()) || !deviceContext.getModel().startsWith("HS105")) {
            return false;
        }
        if(TextUtils.isEmpty(deviceContext.getSoftwareVersion())) {
            return false;
        }
        // Despite its name, this holds the version text that Utils.getFirmwareVersionString takes
        // from the software version, and that text is what gets compared.
        String currentModelWithoutRegion = Utils.getFirmwareVersionString(deviceContext.getSoftwareVersion());
        if (Utils.compareVersion("1.2.0", currentModelWithoutRegion) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void downloadFirmware() {
        TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.DownloadFirmware.class);
        tpSmartPlugCommand.system.download_firmware.url = updateFwRequest.getFwUrl();
        TPDeviceResponse response = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
        TPSmartPlugCommand result = TPSmartPlugUtils.getTPSmartPlugResponse(response.getResponse());
        // When the reply does not parse, checkError gets a null section instead of
        // download_firmware, so the error check still runs on the raw response.
        IOTResponse error = TPSmartPlugUtils.checkError(iotRequest, response, result == null ? null : result.system.download_firmware);
        if (error != null) {
            throw new FirmwareUpgradeException(error.getMsg());
        }
    }

    @Override
    public void flashFirmware() {
        // In v2 mode no flash command is sent. getFirmwareDownloadProgress then reports completion
        // from the device status code instead.
        if(FirmwareUpgradeVersion.v2.equals(fwUpdateVersion)){
            //nothing needs to be done
            return;
        }
        TPSmartPlugCommand.System.FlashFirmware flashFirmware = new TPSmartPlugCommand.System.FlashFirmware();
        TPSmartPlugCommand.System system = new TPSmartPlugCommand.System(flashFirmware);
        TPSmartPlugCommand tpSmartPlugCommand = new TPSmartPlugCommand(system);
        TPDeviceResponse response = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
        TPSmartPlugCommand result = TPSmartPlugUtils.getTPSmartPlugResponse(response.getResponse());
        IOTResponse error = TPSmartPlugUtils.checkError(iotRequest, response, result == null ? null : result.system.flash_firmware);
        if (error != null) {
            throw new FirmwareUpgradeException(error.getMsg());
        }
    }

    @Override
    public FirmwareDownloadProgress getFirmwareDownloadProgress() {
        TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSystemCommand(TPSmartPlugCommand.System.GetDownloadState.class);
        TPDeviceResponse response = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
        TPSmartPlugCommand result = TPSmartPlugUtils.getTPSmartPlugResponse(response.getResponse());
        IOTResponse error = TPSmartPlugUtils.checkError(iotRequest, response, result == null ? null : result.system.get_download_state);
        if (error != null) {
            // If the error has an empty message, a fixed text is used so the exception always
            // carries a readable reason.
            throw new FirmwareUpgradeException(Utils.isEmpty(error.getMsg()) ? "Unable to fetch download state" : error.getMsg());
        }

        FirmwareDownloadProgress firmwareDownloadProgress = new FirmwareDownloadProgress();
        // The ratio is copied as-is. flash_time and reboot_time are passed to Utils.get with 0 and
        // 10 as their fallback values.
        firmwareDownloadProgress.setDownloadProgress(result.system.get_download_state.ratio);
        firmwareDownloadProgress.setFlashTime(Utils.get(result.system.get_download_state.flash_time, 0));
        firmwareDownloadProgress.setRebootTime(Utils.get(result.system.get_download_state.reboot_time, 10));

        // v2 mode turns the status code into a state name. DONE or IDLE forces progress to 100, so
        // a ratio of 40 with status DONE reports 100. DOWNLOADING keeps the ratio. Any other name
        // marks the result failed and records that name. A null status leaves the v1-style result
        // unchanged.
        if(FirmwareUpgradeVersion.v2.equals(fwUpdateVersion)){
            Integer fwUpdateErrorCode = result.system.get_download_state.status;
            if(fwUpdateErrorCode != null){
                String firmwareUpdateStatus = TPSmartPlugUtils.resolveFwUpdateErrorCode(fwUpdateErrorCode);
                if(firmwareUpdateStatus.equalsIgnoreCase("OTA_UPGRADE_STATE_DONE") || firmwareUpdateStatus.equalsIgnoreCase("OTA_UPGRADE_STATE_IDLE")){
                    firmwareDownloadProgress.setDownloadProgress(100);
                }else if(firmwareUpdateStatus.equalsIgnoreCase("OTA_UPGRADE_STATE_DOWNLOADING")){
                    //nothing to update/correct in firmware download progress
                }else{
                    //every other state is marked as failed
                    firmwareDownloadProgress.setFailed(true);
                    firmwareDownloadProgress.setFwUpdateStatus(firmwareUpdateStatus);
                }
            }
            return firmwareDownloadProgress;
        }
        return firmwareDownloadProgress;
    }

    @Override
    public void prepareFirmwareUpgrade(){
        if (shouldApplySetUpgradeWar()) {
            // The factory may return null, and in that case nothing is sent.
            TPSmartPlugCommand tpSmartPlugCommand = TPSmartPlugUtils.newSetUpgradeWarCommand(TPSmartPlugCommand.SetUpgradeWarModule.SetUpgradeWar.class);
            if(tpSmartPlugCommand != null) {
                tpSmartPlugCommand.setUpgradeWarModule.set_upgrade_war.value = 0 ;
                TPDeviceResponse response = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, tpSmartPlugCommand).send();
                TPSmartPlugCommand result = TPSmartPlugUtils.getTPSmartPlugResponse(response.getResponse());
                IOTResponse error = TPSmartPlugUtils.checkError(iotRequest, response, result == null ? null : result.setUpgradeWarModule.set_upgrade_war);
                if (error != null) {
                    // Errors here are only logged, so a failed preparation step does not stop the
                    // upgrade.
                    logger.logSevere(error.getMsg());
                }
            }
        }
    }

}
