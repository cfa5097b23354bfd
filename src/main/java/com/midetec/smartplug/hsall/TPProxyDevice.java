/*
 * Implements the proxy, peer-onboarding, event and firmware calls of a smart plug by turning each
 * typed IOTRequest into a TPSmartPlugCommand and sending it to the device. Every method except
 * updateFw follows the same sequence. A TPSmartPlugUtils factory creates the command, request
 * fields are copied into it, and the client from getClient sends it. The reply text is then parsed
 * back into a TPSmartPlugCommand, and checkError decides whether an error response is returned.
 * When checkError gives null, a SUCCESS response is cloned from the request with any values read
 * from the reply, and exceptions in that sequence are turned into a response by
 * IOTUtils.handleException. Firmware updates are handed to SmartPlugFirmwareUpgradeAgent instead.
 */
package com.midetec.smartplug.hsall;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.devices.smartplug.impl.GetProxyIdRequest;
import com.midetec.iot.devices.smartplug.impl.GetProxyIdResponse;
import com.midetec.iot.devices.smartplug.impl.NotifyEventRequest;
import com.midetec.iot.devices.smartplug.impl.NotifyEventResponse;
import com.midetec.iot.devices.smartplug.impl.PeerOnboardStatus;
import com.midetec.iot.devices.smartplug.impl.SetPeerCloudInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SetPeerCloudInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SetPeerDeviceInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SetPeerDeviceInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SetPeerStaInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SetPeerStaInfoResponse;
import com.midetec.iot.devices.smartplug.impl.SetProxyIdRequest;
import com.midetec.iot.devices.smartplug.impl.SetProxyIdResponse;
import com.midetec.iot.devices.smartplug.impl.SetupPeerStatusRequest;
import com.midetec.iot.devices.smartplug.impl.SetupPeerStatusResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.hsall.api.SmartPlugFirmwareUpgradeAgent;
import com.midetec.smartplug.hsall.api.TPSmartPlugCommand;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class TPProxyDevice extends TPSmartPlug {

  /**
   * Passes the broker straight to TPSmartPlug; no other setup is done here.
   */
  public TPProxyDevice(MessageBroker messageBroker) {
    super(messageBroker);
  }

  @Override
  public IOTResponse<GetProxyIdResponse> getProxyId(IOTRequest<GetProxyIdRequest> iotRequest) {
    try {
      // GetProxyId carries no parameters in this method, so no request data is copied before
      // sending.
      TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.GetProxyId.class);
      // The cast is needed to reach getResponse(), the raw reply parsed on the next line; if
      // send() returns another type, the ClassCastException goes to the catch block.
      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      // checkError receives the transport response plus the get_proxy_id part of the parsed reply,
      // or null when parsing gave nothing. A non-null result is returned unchanged, while null
      // leads to building a success response.
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null ? tpSmartPlugResponse.cnCloud.get_proxy_id : null);
      if (iotResponse == null) {
        GetProxyIdResponse responseData = new GetProxyIdResponse();

        // proxy_id is copied only when the parsed reply has its cnCloud part; when this check
        // fails, iotResponse stays null and null is returned to the caller.
        if (tpSmartPlugResponse != null && tpSmartPlugResponse.cnCloud != null) {
          responseData.setProxyId(tpSmartPlugResponse.cnCloud.get_proxy_id.proxy_id);
          iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
        }
      }
      return iotResponse;
    } catch (Exception e) {
      // Any exception, from sending, casting or parsing, becomes a response that handleException
      // builds from the original request.
      return IOTUtils.handleException(iotRequest, e);
    }
  }


  @Override
  public IOTResponse<NotifyEventResponse> notifyEvent(IOTRequest<NotifyEventRequest> iotRequest) {

    try {
      TPSmartPlugCommand command = TPSmartPlugUtils.newNetIfCommand(TPSmartPlugCommand.NetIf.NotifyEvent.class);
      // The event value from the request goes into the netif notify_event sub-command. Nothing is
      // read back beyond the error check, so success carries an empty NotifyEventResponse.
      command.netif.notify_event.event = iotRequest.getData().getEvent();

      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null ? tpSmartPlugResponse.netif.notify_event : null);
      if (iotResponse == null) {
        NotifyEventResponse responseData = new NotifyEventResponse();
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<SetPeerCloudInfoResponse> setPeerCloudInfo(IOTRequest<SetPeerCloudInfoRequest> iotRequest) {

    try {
      TPSmartPlugCommand command = TPSmartPlugUtils.newPeerOnboardCommand(TPSmartPlugCommand.PeerOnboard.SetPeerCloudInfo.class);
      // Five fields are copied one to one from the request into set_peer_cloud_info, including the
      // proxy id and the username and password pair. None is checked here, so null values go into
      // the command as they arrive.
      command.peerOnboard.set_peer_cloud_info.server_url = iotRequest.getData().getServer_url();
      command.peerOnboard.set_peer_cloud_info.sef_server_url = iotRequest.getData().getSef_server_url();
      command.peerOnboard.set_peer_cloud_info.proxy_id = iotRequest.getData().getProxy_id();
      command.peerOnboard.set_peer_cloud_info.username = iotRequest.getData().getUsername();
      command.peerOnboard.set_peer_cloud_info.password = iotRequest.getData().getPassword();

      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null ? tpSmartPlugResponse.peerOnboard.set_peer_cloud_info : null);
      if (iotResponse == null) {
        // The reply adds nothing beyond the error check, so the success response is empty.
        SetPeerCloudInfoResponse responseData = new SetPeerCloudInfoResponse();
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<SetPeerDeviceInfoResponse> setPeerDeviceInfo(IOTRequest<SetPeerDeviceInfoRequest> iotRequest) {

    try {
      TPSmartPlugCommand command = TPSmartPlugUtils.newPeerOnboardCommand(TPSmartPlugCommand.PeerOnboard.SetPeerDeviceInfo.class);
      // Alias, the integer longitude and latitude, and a date-time split into year, month, mday,
      // hour, min and sec are copied field by field. No range checks are applied, so a value such
      // as month 13 goes into the command unchanged.
      command.peerOnboard.set_peer_device_info.alias = iotRequest.getData().getAlias();
      command.peerOnboard.set_peer_device_info.longitude_i = iotRequest.getData().getLongitude_i();
      command.peerOnboard.set_peer_device_info.latitude_i = iotRequest.getData().getLatitude_i();
      command.peerOnboard.set_peer_device_info.year = iotRequest.getData().getYear();
      command.peerOnboard.set_peer_device_info.month = iotRequest.getData().getMonth();
      command.peerOnboard.set_peer_device_info.mday = iotRequest.getData().getMday();
      command.peerOnboard.set_peer_device_info.hour = iotRequest.getData().getHour();
      command.peerOnboard.set_peer_device_info.min = iotRequest.getData().getMin();
      command.peerOnboard.set_peer_device_info.sec = iotRequest.getData().getSec();


      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null ? tpSmartPlugResponse.peerOnboard.set_peer_device_info : null);
      if (iotResponse == null) {
        SetPeerDeviceInfoResponse responseData = new SetPeerDeviceInfoResponse();
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<SetPeerStaInfoResponse> setPeerStaInfo(IOTRequest<SetPeerStaInfoRequest> iotRequest) {

    try {
      TPSmartPlugCommand command = TPSmartPlugUtils.newPeerOnboardCommand(TPSmartPlugCommand.PeerOnboard.SetPeerStaInfo.class);
      // Two sets of network details are copied: ssid, key_type and password, then the peer_
      // prefixed trio. Each command field must stay paired with the getter of the same name,
      // because the types do not tell them apart.
      command.peerOnboard.set_peer_stainfo.ssid = iotRequest.getData().getSsid();
      command.peerOnboard.set_peer_stainfo.key_type = iotRequest.getData().getKey_type();
      command.peerOnboard.set_peer_stainfo.password = iotRequest.getData().getPassword();
      command.peerOnboard.set_peer_stainfo.peer_ssid = iotRequest.getData().getPeer_ssid();
      command.peerOnboard.set_peer_stainfo.peer_key_type = iotRequest.getData().getPeer_key_type();
      command.peerOnboard.set_peer_stainfo.peer_password = iotRequest.getData().getPeer_password();


      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null ? tpSmartPlugResponse.peerOnboard.set_peer_stainfo : null);
      if (iotResponse == null) {
        SetPeerStaInfoResponse responseData = new SetPeerStaInfoResponse();
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<SetProxyIdResponse> setProxyId(IOTRequest<SetProxyIdRequest> iotRequest) {

    try {
      TPSmartPlugCommand command = TPSmartPlugUtils.newCloudCommand(TPSmartPlugCommand.CnCloud.SetProxyId.class);
      // The proxy id from the request is the only field set; getProxyId reads the same cnCloud
      // area back.
      command.cnCloud.set_proxy_id.proxy_id = iotRequest.getData().getProxyId();

      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null ? tpSmartPlugResponse.cnCloud.set_proxy_id : null);
      if (iotResponse == null) {
        SetProxyIdResponse responseData = new SetProxyIdResponse();
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<SetupPeerStatusResponse> setupPeerStatus(IOTRequest<SetupPeerStatusRequest> iotRequest) {

    try {
      // No request data is copied into this command before it is sent.
      TPSmartPlugCommand command = TPSmartPlugUtils.newPeerOnboardCommand(TPSmartPlugCommand.PeerOnboard.SetupPeerStatus.class);
      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null ? tpSmartPlugResponse.peerOnboard.setup_peer_status : null);
      if (iotResponse == null) {
        SetupPeerStatusResponse responseData = new SetupPeerStatusResponse();
        // The numeric status from setup_peer_status is mapped to a PeerOnboardStatus through
        // fromValue. When the reply lacks a peerOnboard part, the response is still SUCCESS but
        // carries no status.
        if (tpSmartPlugResponse != null && tpSmartPlugResponse.peerOnboard != null) {
          responseData.setStatus(PeerOnboardStatus.fromValue(tpSmartPlugResponse.peerOnboard.setup_peer_status.status));
        }

        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<UpdateFwResponse> updateFw(IOTRequest<UpdateFwRequest> iotRequest) {
    // There is no try/catch here. The whole request goes to SmartPlugFirmwareUpgradeAgent with
    // FirmwareUpgradeVersion.v2, and whatever its send() produces is returned.
    SmartPlugFirmwareUpgradeAgent smartPlugFirmwareUpgradeAgent =
        new SmartPlugFirmwareUpgradeAgent(iotRequest, SmartPlugFirmwareUpgradeAgent.FirmwareUpgradeVersion.v2);
    return smartPlugFirmwareUpgradeAgent.send();
  }
}
