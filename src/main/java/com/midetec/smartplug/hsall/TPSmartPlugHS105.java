/*
 * Adds third-party integration control on top of TPSmartPlugV2 by sending commands from the weave
 * group of TPSmartPlugCommand. All three methods share one flow: checkRequired runs on the
 * request, a weave command is built and sent through the client from TPSmartPlugUtils.getClient,
 * the reply is parsed, and checkError returns an error response or null. On null, a SUCCESS
 * response is cloned from the request with fields copied from the matching weave reply. Exceptions
 * at any step go to IOTUtils.handleException.
 */
package com.midetec.smartplug.hsall;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationRequest;
import com.midetec.iot.devices.common.DisableThirdPartyIntegrationResponse;
import com.midetec.iot.devices.common.EnableThirdPartyIntegrationRequest;
import com.midetec.iot.devices.common.EnableThirdPartyIntegrationResponse;
import com.midetec.iot.devices.common.GetThirdPartyIntegrationInfoRequest;
import com.midetec.iot.devices.common.GetThirdPartyIntegrationInfoResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.smartplug.hsall.api.TPSmartPlugCommand;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

public class TPSmartPlugHS105 extends TPSmartPlugV2 {

  private static final SDKLogger logger = SDKLogger.getLogger(TPSmartPlugHS105.class);

  public TPSmartPlugHS105(MessageBroker messageBroker) {
    super(messageBroker);
  }

  @Override
  public IOTResponse<DisableThirdPartyIntegrationResponse> disableThirdPartyIntegration(IOTRequest<DisableThirdPartyIntegrationRequest> iotRequest) {
    try {
      // checkRequired sits inside the try, so anything it throws is converted by handleException
      // rather than reaching the caller.
      checkRequired(iotRequest);
      TPSmartPlugCommand command = TPSmartPlugUtils.newWeaveCommand(TPSmartPlugCommand.Weave.Disable.class);
      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      // Both the parsed reply and its weave part are null-checked before the disable sub-object
      // goes to checkError, so a reply without weave passes null instead of raising.
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null && tpSmartPlugResponse.weave != null ? tpSmartPlugResponse.weave.disable : null);
      if (iotResponse == null) {
        DisableThirdPartyIntegrationResponse responseData = new DisableThirdPartyIntegrationResponse();
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<EnableThirdPartyIntegrationResponse> enableThirdPartyIntegration(IOTRequest<EnableThirdPartyIntegrationRequest> iotRequest) {
    try {
      checkRequired(iotRequest);
      TPSmartPlugCommand command = TPSmartPlugUtils.newWeaveCommand(TPSmartPlugCommand.Weave.SetTicket.class);
      // The ticket from the request is the only input and is set on weave.set_ticket before
      // sending.
      command.weave.set_ticket.ticket = iotRequest.getData().getTicket();
      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null && tpSmartPlugResponse.weave != null ? tpSmartPlugResponse.weave.set_ticket : null);
      if (iotResponse == null) {
        EnableThirdPartyIntegrationResponse responseData = new EnableThirdPartyIntegrationResponse();
        // status and error_code from set_ticket are copied even though checkError passed, so the
        // device's own result reaches the caller alongside SUCCESS.
        if (tpSmartPlugResponse != null && tpSmartPlugResponse.weave != null) {
          responseData.setStatus(tpSmartPlugResponse.weave.set_ticket.status);
          responseData.setErrorCode(tpSmartPlugResponse.weave.set_ticket.error_code);
        }
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

  @Override
  public IOTResponse<GetThirdPartyIntegrationInfoResponse> getThirdPartyIntegrationInfo(IOTRequest<GetThirdPartyIntegrationInfoRequest> iotRequest) {
    try {
      checkRequired(iotRequest);
      TPSmartPlugCommand command = TPSmartPlugUtils.newWeaveCommand(TPSmartPlugCommand.Weave.GetInfo.class);
      TPDeviceResponse tpQueryResponse = (TPDeviceResponse) TPSmartPlugUtils.getClient(iotRequest, command).send();
      TPSmartPlugCommand tpSmartPlugResponse = TPSmartPlugUtils.getTPSmartPlugResponse(tpQueryResponse.getResponse());
      IOTResponse iotResponse = TPSmartPlugUtils.checkError(iotRequest, tpQueryResponse,
          tpSmartPlugResponse != null && tpSmartPlugResponse.weave != null ? tpSmartPlugResponse.weave.get_info : null);
      if (iotResponse == null) {
        GetThirdPartyIntegrationInfoResponse responseData = new GetThirdPartyIntegrationInfoResponse();
        if (tpSmartPlugResponse != null && tpSmartPlugResponse.weave != null) {
          // daemon_running feeds setDeamonRunning, and reg_status feeds setRegistrationStatus.
          // Without a weave part these stay unset, but the response is still SUCCESS.
          responseData.setDeamonRunning(tpSmartPlugResponse.weave.get_info.daemon_running);
          responseData.setRegistration(tpSmartPlugResponse.weave.get_info.registration);
          responseData.setRegistrationStatus(tpSmartPlugResponse.weave.get_info.reg_status);
        }
        iotResponse = iotRequest.clone(IOTResponseStatus.SUCCESS, responseData);
      }
      return iotResponse;
    } catch (Exception e) {
      return IOTUtils.handleException(iotRequest, e);
    }
  }

}
