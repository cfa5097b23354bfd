/*
 * Fills the request and response class maps for the "app-setting" module, pairing each method name
 * with the class of its payload and of its result. The five app-setting operations are keyed by
 * AbstractAppSetting's constants. Two compliance operations are keyed by string literals, so that
 * requests for them also resolve under this module.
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
import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;

public class AppSettingRequestFactory extends AbstractRequestFactory {

  public AppSettingRequestFactory() {
    // The module string is AbstractAppSetting.MODULE, the same value getModule returns, so the
    // factory and the service share one key.
    super(AbstractAppSetting.MODULE);
  }

  @Override
  protected void initialize() {
    // Each name goes into both maps. A name put into only one of them would have a request class
    // with no matching response class, or a response class with no request class.
    requestClzMap.put(AbstractAppSetting.createAppSetting, CreateAppSettingRequest.class);
    responseClzMap.put(AbstractAppSetting.createAppSetting, CreateAppSettingResponse.class);

    requestClzMap.put(AbstractAppSetting.retrieveAppSetting, RetrieveAppSettingRequest.class);
    responseClzMap.put(AbstractAppSetting.retrieveAppSetting, RetrieveAppSettingResponse.class);

    requestClzMap.put(AbstractAppSetting.updateAppSetting, UpdateAppSettingRequest.class);
    responseClzMap.put(AbstractAppSetting.updateAppSetting, UpdateAppSettingResponse.class);

    requestClzMap.put(AbstractAppSetting.deleteAppSetting, DeleteAppSettingRequest.class);
    responseClzMap.put(AbstractAppSetting.deleteAppSetting, DeleteAppSettingResponse.class);

    requestClzMap.put(AbstractAppSetting.listAppSettings, ListAppSettingsRequest.class);
    responseClzMap.put(AbstractAppSetting.listAppSettings, ListAppSettingsResponse.class);

    // These are literals rather than constants, so they must equal the method strings that callers
    // send; no other class in this module holds them.
    requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
    responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);

    requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
    responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
  }
}
