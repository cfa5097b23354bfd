/*
 * Drives a smart bulb's firmware upgrade for the shared upgrade flow by sending system commands
 * through the device client. downloadFirmware sends the firmware URL, getFirmwareDownloadProgress
 * polls the download state and maps it onto a FirmwareDownloadProgress, and prepareFirmwareUpgrade
 * first sends a set_upgrade_war value of 0 to devices whose software version compares below 1.4.0.
 * Each request follows the same steps: build a command, send it via getClient, parse the reply
 * body, then hand the response and that method's reply section to checkError, where a non-null
 * result means failure. flashFirmware sends nothing.
 */
package com.midetec.light.lball;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.exceptions.FirmwareUpgradeException;
import com.midetec.light.lball.api.TPSmartBulbCommand;
import com.midetec.light.lball.api.TPSmartBulbUtils;
import com.midetec.tpcommon.model.smartlife.iot.TPDeviceCommand;
import com.midetec.tpcommon.model.smartlife.iot.common.setupgradewarmodule.methods.SetUpgradeWar;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.GetDownloadState;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class SmartBulbFirmwareUpgradeAgent extends AbstractFirmwareUpgradeAgent {
  private static final SDKLogger logger = SDKLogger.getLogger(SmartBulbFirmwareUpgradeAgent.class);

  public SmartBulbFirmwareUpgradeAgent(IOTRequest iotRequest) {
    super(iotRequest);
  }

  @Override
  public void downloadFirmware() {
    TPSmartBulbCommand command = TPSmartBulbUtils.newSystemCommand(DownloadFirmware.class);
    // The URL is read from updateFwRequest, held by the base agent, and placed in the
    // download_firmware method of the command.
    command.system.download_firmware.url = updateFwRequest.getFwUrl();
    TPDeviceResponse response = TPSmartBulbUtils.getClient(iotRequest, command).send();
    TPDeviceCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
    // checkError receives null for the section when the reply body did not parse into a command.
    IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.system.download_firmware : null);
    if (iotResponse != null) {
      // Failures reach the caller only as a FirmwareUpgradeException carrying checkError's
      // message.
      throw new FirmwareUpgradeException(iotResponse.getMsg());
    }
  }

  @Override
  public void flashFirmware() {

  }

  @Override
  public FirmwareDownloadProgress getFirmwareDownloadProgress() {
    TPSmartBulbCommand command = TPSmartBulbUtils.newSystemCommand(GetDownloadState.class);
    TPDeviceResponse response = TPSmartBulbUtils.getClient(iotRequest, command).send();
    TPDeviceCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
    IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.system.get_download_state : null);
    if (iotResponse != null) {
      throw new FirmwareUpgradeException(iotResponse.getMsg());
    }
    // ratio, flash_time and reboot_time are copied as the device reports them; the status code is
    // resolved to a state name that both fills fwUpdateStatus and picks the outcome below.
    FirmwareDownloadProgress downloadProgressResponse = new FirmwareDownloadProgress();
    downloadProgressResponse.setDownloadProgress(tpSmartBulbResponse.system.get_download_state.ratio);
    downloadProgressResponse.setFlashTime(tpSmartBulbResponse.system.get_download_state.flash_time);
    downloadProgressResponse.setRebootTime(tpSmartBulbResponse.system.get_download_state.reboot_time);
    downloadProgressResponse.setFwUpdateStatus(TPSmartBulbUtils.resolveFwUpdateErrorCode(tpSmartBulbResponse.system.get_download_state.status));
    String err = TPSmartBulbUtils.resolveFwUpdateErrorCode(tpSmartBulbResponse.system.get_download_state.status);
    // DONE and IDLE both count as finished and force progress to 100 over the reported ratio, so a
    // ratio of 40 with a status resolving to OTA_UPGRADE_STATE_IDLE comes back as 100; the match
    // ignores case.
    if (err.equalsIgnoreCase("OTA_UPGRADE_STATE_DONE") || err.equalsIgnoreCase("OTA_UPGRADE_STATE_IDLE")) {
      downloadProgressResponse.setDownloadProgress(100);
    } else if(err.equalsIgnoreCase("OTA_UPGRADE_STATE_DOWNLOADING")) {
      // still in progress
    } else {
      //fail
      downloadProgressResponse.setFailed(true);
      // Any state name other than DONE, IDLE or DOWNLOADING marks the result failed, with that
      // name kept as the status.
      downloadProgressResponse.setFwUpdateStatus(err);
    }
    return downloadProgressResponse;
  }

  @Override
  public void prepareFirmwareUpgrade() {
    // The war reset is sent only to devices chosen by shouldApplySetUpgradeWar; for all others
    // this method sends nothing.
    if(shouldApplySetUpgradeWar()) {
      TPSmartBulbCommand setUpgradeWarCommand = TPSmartBulbUtils.newSetFirmwareWarCommand(SetUpgradeWar.class);
      // When newSetFirmwareWarCommand returns null, the step is skipped without logging.
      if (setUpgradeWarCommand != null) {
        setUpgradeWarCommand.setUpgradeWarModule.set_upgrade_war.value = 0;
        TPDeviceResponse response = TPSmartBulbUtils.getClient(iotRequest, setUpgradeWarCommand).send();
        TPSmartBulbCommand tpSmartBulbResponse = TPSmartBulbUtils.getTPSmartBulbResponse(response.getResponse());
        IOTResponse iotResponse = TPClientUtils.checkError(iotRequest, response, tpSmartBulbResponse != null ? tpSmartBulbResponse.setUpgradeWarModule.set_upgrade_war : null);
        // An error here is logged rather than thrown, so prepareFirmwareUpgrade returns normally
        // even if the device rejected the setting.
        if (iotResponse != null) {
          logger.logSevere(iotResponse.getMsg());
        }
      }
    }
  }

  /**
   * Reads the software version from the device context; an empty version yields false, otherwise
   * the extracted version string is compared with 1.4.0 and true is returned only when
   * compareVersion gives a positive result for 1.4.0 against it.
   */
  private boolean shouldApplySetUpgradeWar() {
    DeviceContext deviceContext = iotContext.getDeviceContext();
    if (!TextUtils.isEmpty(deviceContext.getSoftwareVersion())) {
      String version = Utils.getFirmwareVersionString(deviceContext.getSoftwareVersion());
      if (Utils.compareVersion("1.4.0", version) > 0) {
        return true;
      }
    }
    return false;
  }
}
