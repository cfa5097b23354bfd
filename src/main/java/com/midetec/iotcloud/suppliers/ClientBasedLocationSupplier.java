/*
 * Fetches an account's Location from an AuthenticationClient and derives a TimeZone from it. Every
 * overload ends in the three-argument getLocation. That method builds a new request holding the
 * account id and the caller's request id, then authenticates it in one of two ways. When
 * skipTokenFill is true it uses basic auth; otherwise it copies the account, device and
 * parent-device tokens from the caller's request. getTimezone reuses that lookup and maps the
 * location's timezone id.
 */
package com.midetec.iotcloud.suppliers;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.LocationSupplier;
import com.midetec.iot.authentication.TimezoneSupplier;
import com.midetec.iot.authentication.impl.RetrieveLocationRequest;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotcloud.AbstractIOTCloudClient;
import com.midetec.iotcloud.AuthenticationClient;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.TimeZone;

@Setter
@Builder
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ClientBasedLocationSupplier implements LocationSupplier, TimezoneSupplier {

  private AuthenticationClient client;
  private Boolean skipTokenFill;

  @Override
  public Location getLocation(IOTRequest iRequest, Long accountId) {
    return getLocation(iRequest, accountId, null);
  }

  @Override
  public Location getLocation(IOTRequest iRequest, Long accountId, Long locationId) {
    RetrieveLocationRequest lReq = new RetrieveLocationRequest();
    // The RetrieveLocationRequest payload is left empty; the account id travels on the outer
    // request instead.
    IOTRequest<RetrieveLocationRequest> iReq = IOTRequest.<RetrieveLocationRequest>builder().withAccountId(accountId).withRequestId(iRequest.getRequestId()).withRequest(lReq).build();
    AbstractIOTCloudClient.Invoker invoker = client.newInvoker().withRequest(iReq);
    // skipTokenFill is a boxed Boolean; a null value is treated as false.
    if (Boolean.TRUE.equals(skipTokenFill)) {
      invoker.withBasicAuth();
    } else {
      // Account and device tokens are copied only when non-empty, so the caller's missing tokens
      // leave the new request's fields unset.
      String aToken = IOTUtils.getAccountToken(iRequest);
      if (!Utils.isEmpty(aToken)) {
        iReq.setAccountToken(aToken);
      }
      String dToken = IOTUtils.getDeviceToken(iRequest);
      if (!Utils.isEmpty(dToken)) {
        iReq.setDeviceToken(dToken);
      }
      // Unlike the two tokens above, this value is checked only for null before it is copied.
      String parentIdAndToken = IOTUtils.getParentDeviceToken(iRequest);
      if (parentIdAndToken != null) {
        iReq.setParentDeviceToken(parentIdAndToken);
      }
    }
    IOTResponse<RetrieveLocationResponse> iRes = invoker.execute();
    IOTUtils.checkError(iRes);
    RetrieveLocationResponse lRes = iRes.getData();
    return lRes.getLocation();
  }


  @Override
  public TimeZone getTimezone(IOTRequest iRequest, Long accountId) {
    return getTimezone(iRequest, accountId, null);
  }

  @Override
  public TimeZone getTimezone(IOTRequest iRequest, Long accountId, Long locationId) {
    Location location = getLocation(iRequest, accountId, locationId);
    // A null location or an empty timezone id yields null. TimeZone.getTimeZone returns GMT for an
    // id it does not recognise, so an id such as "Foo" gives GMT rather than null.
    return (location != null && !com.midetec.common.utils.Utils.isEmpty(location.getTimezoneId())) ? TimeZone.getTimeZone(location.getTimezoneId()) : null;
  }
}
