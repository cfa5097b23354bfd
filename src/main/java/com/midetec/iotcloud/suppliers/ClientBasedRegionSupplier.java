/*
 * Looks up an account's region by retrieving its account settings through an AuthenticationClient.
 * directInvoke, where null counts as false, chooses between two ways of building the request. One
 * is a fresh request carrying only the caller's request id, sent with basic auth. The other is a
 * clone of the caller's request sent through client.invoke.
 */
package com.midetec.iotcloud.suppliers;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.RegionSupplier;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingResponse;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotcloud.AuthenticationClient;
import lombok.Builder;
import lombok.Setter;

@Setter
@Builder
public class ClientBasedRegionSupplier implements RegionSupplier {

  private AuthenticationClient client;
  private Boolean directInvoke;

  @Override
  public String getRegion(IOTRequest request, Long accountId) {
    RetrieveAccountSettingRequest retrieveAccountSettingRequest = new RetrieveAccountSettingRequest();
    // The account id goes in the payload here, not on the outer IOTRequest.
    retrieveAccountSettingRequest.setAccountId(accountId);

    final IOTResponse<RetrieveAccountSettingResponse> retrieveIotResponse;

    if (com.midetec.common.utils.Utils.getBooleanOrDefault(directInvoke, false)) {
      IOTRequest<RetrieveAccountSettingRequest> retrieveIotRequest = IOTRequest.<RetrieveAccountSettingRequest>builder().withRequestId(request.getRequestId()).withRequest(retrieveAccountSettingRequest).build();
      retrieveIotResponse = client.newInvoker().withBasicAuth().withRequest(retrieveIotRequest).execute();
    } else {
      retrieveIotResponse = client.invoke(request.clone(retrieveAccountSettingRequest));
    }

    // Runs before the payload is read, so an error response is handled before getData.
    IOTUtils.checkError(retrieveIotResponse);

    RetrieveAccountSettingResponse retrieveAccountSettingResponse = retrieveIotResponse.getData();
    AccountSetting accountSetting = retrieveAccountSettingResponse.getAccountSetting();
    // A missing account setting returns null rather than throwing, so callers must allow for a
    // null region.
    return accountSetting == null ? null : accountSetting.getRegion();
  }
}
