/*
 * Base service for the "app-setting" module. Its constructor registers a request factory that
 * pairs this module's method names with request and response classes. The synchronous invoke
 * switches on the request's method name and calls one of five handlers, each of which answers with
 * notSupported until a subclass overrides it. Names outside the module go to ComplianceService.
 * The callback form of invoke never dispatches.
 */
package com.midetec.appsetting;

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
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractAppSetting extends ComplianceService implements AppSetting {
  public static final String MODULE = "app-setting";

  /**
   * invoke switches on these method names, and AppSettingRequestFactory keys both of its class
   * maps by them, so a changed value affects both places at once.
   */
  public static final String createAppSetting = "createAppSetting";
  public static final String retrieveAppSetting = "retrieveAppSetting";
  public static final String updateAppSetting = "updateAppSetting";
  public static final String deleteAppSetting = "deleteAppSetting";
  public static final String listAppSettings = "listAppSettings";

  public AbstractAppSetting(MessageBroker messageBroker) {
    super(messageBroker);
    // Runs on every construction and hands RequestFactory the factory whose maps link this
    // module's method names to request and response classes.
    RequestFactory.register(new AppSettingRequestFactory());
  }

  @Override
  public String getModule() {
    return MODULE;
  }

  public IOTResponse<CreateAppSettingResponse> createAppSetting(
      IOTRequest<CreateAppSettingRequest> iotRequest) {
    return notSupported(iotRequest);
  }

  public IOTResponse<RetrieveAppSettingResponse> retrieveAppSetting(
      IOTRequest<RetrieveAppSettingRequest> iotRequest) {
    return notSupported(iotRequest);
  }

  public IOTResponse<UpdateAppSettingResponse> updateAppSetting(
      IOTRequest<UpdateAppSettingRequest> iotRequest) {
    return notSupported(iotRequest);
  }

  public IOTResponse<DeleteAppSettingResponse> deleteAppSetting(
      IOTRequest<DeleteAppSettingRequest> iotRequest) {
    return notSupported(iotRequest);
  }

  public IOTResponse<ListAppSettingsResponse> listAppSettings(
      IOTRequest<ListAppSettingsRequest> iotRequest) {
    return notSupported(iotRequest);
  }

  @Override
  public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
    // Every request passed with a handler goes to notSupported, whatever its method name.
    notSupported(iotRequest, responseHandler);
  }

  @Override
  public IOTResponse invoke(IOTRequest iotRequest) {
    // Switching on a String throws NullPointerException when getMethod returns null, before any
    // case is tried.
    switch (iotRequest.getMethod()) {
      case AbstractAppSetting.createAppSetting:
        return createAppSetting(iotRequest);
      case AbstractAppSetting.retrieveAppSetting:
        return retrieveAppSetting(iotRequest);
      case AbstractAppSetting.updateAppSetting:
        return updateAppSetting(iotRequest);
      case AbstractAppSetting.deleteAppSetting:
        return deleteAppSetting(iotRequest);
      case AbstractAppSetting.listAppSettings:
        return listAppSettings(iotRequest);
      default:
        // Unmatched names fall through to ComplianceService, for example retrieveUserAccountData,
        // which the factory also registers.
        return super.invoke(iotRequest);
    }
  }
}
