/*
 * Drives a range extender firmware upgrade as the device-specific part of
 * AbstractFirmwareUpgradeAgent. downloadFirmware sends a download_firmware command with the
 * requested URL, flashFirmware does nothing, and getFirmwareDownloadProgress polls
 * get_download_status and converts it into a FirmwareDownloadProgress. Each call builds a fresh
 * command and sends it through the LinkieREUtils client for the inherited request. It then parses
 * the reply into a LinkieRECommand and passes it to TPClientUtils.checkError.
 */
package com.midetec.brivalor.linkie.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.exceptions.FirmwareUpgradeException;
import com.midetec.tpcommon.model.smartlife.iot.common.system.methods.DownloadFirmware;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class LinkieREFirmwareUpgradeAgent extends AbstractFirmwareUpgradeAgent
{

  private static final SDKLogger logger = SDKLogger
      .getLogger(LinkieREFirmwareUpgradeAgent.class);

  public LinkieREFirmwareUpgradeAgent(IOTRequest<UpdateFwRequest> updateFwRequest)
  {
    super(updateFwRequest);
  }

  @Override
  public void downloadFirmware()
  {
    LinkieRECommand command = LinkieREUtils.newSystemCommand(DownloadFirmware.class);
    // The URL comes from the UpdateFwRequest held by the superclass.
    command.system.download_firmware.url = updateFwRequest.getFwUrl();
    DeviceClient<TPDeviceResponse> client = LinkieREUtils
        .getClient(iotRequest, command);
    TPDeviceResponse tpDeviceResponse = client.send();
    LinkieRECommand tpreResponse = LinkieREUtils
        .getTPREResponse(tpDeviceResponse.getResponse());
    // A non-null result from checkError marks a failure; when the reply could not be parsed, the
    // method part passed in is null.
    IOTResponse response = TPClientUtils.checkError(iotRequest, tpDeviceResponse,
        tpreResponse != null ? tpreResponse.system.download_firmware : null);
    if (response != null)
    {
      throw new FirmwareUpgradeException(response.getMsg());
    }
  }

  @Override
  public void flashFirmware()
  {
    // nothing special needs to be done
  }

  @Override
  public FirmwareDownloadProgress getFirmwareDownloadProgress()
  {
    LinkieRECommand command = LinkieREUtils
        .newSystemCommand(LinkieRECommand.RESystem.DownloadStatus.class);
    DeviceClient<TPDeviceResponse> client = LinkieREUtils
        .getClient(iotRequest, command);
    TPDeviceResponse tpDeviceResponse = client.send();
    LinkieRECommand tpreResponse = LinkieREUtils
        .getTPREResponse(tpDeviceResponse.getResponse());
    IOTResponse response = TPClientUtils.checkError(iotRequest, tpDeviceResponse,
        tpreResponse != null ? tpreResponse.system.get_download_status : null);
    if (response != null)
    {
      // Falls back to a fixed message when the error response carries an empty message.
      throw new com.midetec.iot.exceptions.FirmwareUpgradeException(
          !Utils.isEmpty(response.getMsg()) ? response.getMsg()
              : "Unable to fetch download state");
    }
    else
    {
      // Reached only when checkError returned null. The four status fields are copied unchanged,
      // so a ratio of 40 becomes a download progress of 40.
      FirmwareDownloadProgress progress = new FirmwareDownloadProgress();
      progress.setDownloadProgress(tpreResponse.system.get_download_status.ratio);
      progress.setFlashTime(tpreResponse.system.get_download_status.flash_sec);
      progress.setRebootTime(tpreResponse.system.get_download_status.reboot_sec);
      progress.setFwUpdateStatus(tpreResponse.system.get_download_status.status);
      return progress;
    }
  }
}
