/*
 * Implements the five app-setting operations by checking each payload, forwarding the whole
 * request to a cloud client, and turning any failure into an exception. Each operation passes the
 * cloud reply to checkError, then returns a clone of the original request with SUCCESS status and
 * the reply's data. Every exception, whether from validation, the client or checkError, is handed
 * to IOTUtils.handleException, and its result is returned. The callback form of invoke keeps the
 * base class's not-supported behaviour.
 */
package com.midetec.appsetting.android;

import com.midetec.appsetting.AbstractAppSetting;
import com.midetec.appsetting.impl.CreateAppSettingRequest;
import com.midetec.appsetting.impl.CreateAppSettingResponse;
import com.midetec.appsetting.impl.DeleteAppSettingRequest;
import com.midetec.appsetting.impl.DeleteAppSettingResponse;
import com.midetec.appsetting.impl.ListAppSettingsRequest;
import com.midetec.appsetting.impl.ListAppSettingsResponse;
import com.midetec.appsetting.impl.RetrieveAppSettingRequest;
import com.midetec.appsetting.impl.RetrieveAppSettingResponse;
import com.midetec.appsetting.impl.UpdateAppSettingRequest;
import com.midetec.appsetting.impl.UpdateAppSettingResponse;
import com.midetec.appsetting.model.AppSetting;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;

public class LocalAppSetting extends AbstractAppSetting {
  /**
   * Fetched once in the constructor and used by all five operations, each of which forwards its
   * request unchanged.
   */
  private CloudClient appSettingClient;

  public LocalAppSetting(MessageBroker messageBroker) {
    super(messageBroker);
    appSettingClient =  ClientFactory.getAppSettingClient();
  }

  /**
   * A null reply throws. For a non-success reply, an error code is thrown as IOTRuntimeException
   * together with the reply's message. Without a code, a carried exception is wrapped in
   * GeneralException, and otherwise a generic message is used.
   */
  private void checkError(IOTResponse iotResponse) {
    if (iotResponse == null) {
      throw new GeneralException("Iot response is null");
    }

    if (iotResponse.getStatus() != IOTResponseStatus.SUCCESS) {
      if (iotResponse.getErrorCode() != null) {
        throw new IOTRuntimeException(iotResponse.getErrorCode(), iotResponse.getMsg());
      } else if (iotResponse.getException() != null) {
        throw new GeneralException(iotResponse.getException());
      } else {
        throw new GeneralException("Internal Server Error");
      }
    }
  }

  @Override
  public IOTResponse<CreateAppSettingResponse> createAppSetting(
      IOTRequest<CreateAppSettingRequest> iotRequest) {
    try {
      CreateAppSettingRequest request = iotRequest.getData();
      // The checks follow the nesting of the payload, so a null payload fails under "data" before
      // getAppSetting could dereference it.
      IOTUtils.checkMandatoryParameter(request, "data");
      AppSetting AppSetting = request.getAppSetting();
      IOTUtils.checkMandatoryParameter(AppSetting, "appSetting");
      // Creation needs the settings but does not check the key, whereas update requires both.
      IOTUtils.checkMandatoryParameter(AppSetting.getSettings(), "appSetting.settings");
      IOTResponse<CreateAppSettingResponse> iotResponse = appSettingClient.invoke(iotRequest);
      checkError(iotResponse);
      CreateAppSettingResponse createAppSettingResponse = iotResponse.getData();
      // The result is built from the request through clone, so only the reply's data is carried
      // over; its status was already confirmed by checkError.
      return iotRequest.clone(IOTResponseStatus.SUCCESS, createAppSettingResponse);
    } catch (Exception exception) {
      // Catching Exception also covers the runtime exceptions thrown by checkError and
      // checkMandatoryParameter, so the caller gets a response object instead.
      return IOTUtils.handleException(iotRequest, exception);
    }
  }

  @Override
  public IOTResponse<DeleteAppSettingResponse> deleteAppSetting(
      IOTRequest<DeleteAppSettingRequest> iotRequest) {
    try {
      DeleteAppSettingRequest request = iotRequest.getData();
      IOTUtils.checkMandatoryParameter(request, "appSetting");
      // Delete requires only the key and reads no appSetting object from the payload.
      IOTUtils.checkMandatoryParameter(request.getKey(), "appSetting.key");
      IOTResponse<DeleteAppSettingResponse> iotResponse = appSettingClient.invoke(iotRequest);
      checkError(iotResponse);
      DeleteAppSettingResponse deleteAppSettingResponse = iotResponse.getData();
      return iotRequest.clone(IOTResponseStatus.SUCCESS, deleteAppSettingResponse);
    } catch (Exception exception) {
      return IOTUtils.handleException(iotRequest, exception);
    }
  }

  @Override
  public IOTResponse<ListAppSettingsResponse> listAppSettings(
      IOTRequest<ListAppSettingsRequest> iotRequest) {
    try {
      ListAppSettingsRequest request = iotRequest.getData();
      // Only the presence of the payload is checked; its fields go to the cloud as they are.
      IOTUtils.checkMandatoryParameter(request, "data");
      IOTResponse<ListAppSettingsResponse> iotResponse = appSettingClient.invoke(iotRequest);
      checkError(iotResponse);
      ListAppSettingsResponse listAppSettingsResponse = iotResponse.getData();
      return iotRequest.clone(IOTResponseStatus.SUCCESS, listAppSettingsResponse);
    } catch (Exception exception) {
      return IOTUtils.handleException(iotRequest, exception);
    }
  }

  @Override
  public IOTResponse<RetrieveAppSettingResponse> retrieveAppSetting(
      IOTRequest<RetrieveAppSettingRequest> iotRequest) {
    try {
      RetrieveAppSettingRequest request = iotRequest.getData();
      IOTUtils.checkMandatoryParameter(request, "data");
      // Retrieve, like delete, is addressed by key alone.
      IOTUtils.checkMandatoryParameter(request.getKey(), "appSetting.key");
      IOTResponse<RetrieveAppSettingResponse> iotResponse = appSettingClient.invoke(iotRequest);
      checkError(iotResponse);
      RetrieveAppSettingResponse retrieveAppSettingResponse = iotResponse.getData();
      return iotRequest.clone(IOTResponseStatus.SUCCESS, retrieveAppSettingResponse);
    } catch (Exception exception) {
      return IOTUtils.handleException(iotRequest, exception);
    }
  }

  @Override
  public IOTResponse<UpdateAppSettingResponse> updateAppSetting(
      IOTRequest<UpdateAppSettingRequest> iotRequest) {
    try {
      UpdateAppSettingRequest request = iotRequest.getData();
      IOTUtils.checkMandatoryParameter(request, "data");
      AppSetting AppSetting = request.getAppSetting();
      IOTUtils.checkMandatoryParameter(AppSetting, "appSetting");
      // The key is checked before the settings. For example, an appSetting with a key but null
      // settings fails at the next check, and the cloud is never called.
      IOTUtils.checkMandatoryParameter(AppSetting.getKey(), "appSetting.key");
      IOTUtils.checkMandatoryParameter(AppSetting.getSettings(), "appSetting.settings");
      IOTResponse<UpdateAppSettingResponse> iotResponse = appSettingClient.invoke(iotRequest);
      checkError(iotResponse);
      UpdateAppSettingResponse updateAppSettingResponse = iotResponse.getData();
      return iotRequest.clone(IOTResponseStatus.SUCCESS, updateAppSettingResponse);
    } catch (Exception exception) {
      return IOTUtils.handleException(iotRequest, exception);
    }
  }

}
