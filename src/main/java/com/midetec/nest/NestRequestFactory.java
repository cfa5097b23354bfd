/*
 * Registers, under the module name "nest", a request class and a response class for each method
 * name the module accepts, so the shared factory base can turn a method string into payload types.
 * Nine names are entered: the seven handled by AbstractNest's switch and two compliance methods
 * that AbstractNest passes on to ComplianceService. Each key must match the string the matching
 * request's getMethod returns and the case label in AbstractNest.invoke.
 */
package com.midetec.nest;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.authentication.impl.ListLocationsRequest;
import com.midetec.iot.authentication.impl.ListLocationsResponse;
import com.midetec.iot.authentication.impl.RetrieveLocationRequest;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
import com.midetec.nest.impl.LinkRequest;
import com.midetec.nest.impl.LinkResponse;
import com.midetec.nest.impl.SetAwayModeRequest;
import com.midetec.nest.impl.SetAwayModeResponse;
import com.midetec.nest.impl.SubscribeRequest;
import com.midetec.nest.impl.SubscribeResponse;
import com.midetec.nest.impl.UnlinkRequest;
import com.midetec.nest.impl.UnlinkResponse;
import com.midetec.nest.impl.UnsubscribeRequest;
import com.midetec.nest.impl.UnsubscribeResponse;

public class NestRequestFactory extends AbstractRequestFactory {
  public NestRequestFactory() {
    // "nest" is the same value AbstractNest.getModule returns.
    super("nest");
  }

  @Override
  protected void initialize() {
    requestClzMap.put("link", LinkRequest.class);
    responseClzMap.put("link", LinkResponse.class);

    requestClzMap.put("unlink", UnlinkRequest.class);
    responseClzMap.put("unlink", UnlinkResponse.class);

    requestClzMap.put("listLocations", ListLocationsRequest.class);
    responseClzMap.put("listLocations", ListLocationsResponse.class);

    requestClzMap.put("retrieveLocation", RetrieveLocationRequest.class);
    responseClzMap.put("retrieveLocation", RetrieveLocationResponse.class);

    requestClzMap.put("setAwayMode", SetAwayModeRequest.class);
    responseClzMap.put("setAwayMode", SetAwayModeResponse.class);

    requestClzMap.put("subscribe", SubscribeRequest.class);
    responseClzMap.put("subscribe", SubscribeResponse.class);

    requestClzMap.put("unsubscribe", UnsubscribeRequest.class);
    responseClzMap.put("unsubscribe", UnsubscribeResponse.class);

    // These two keys lead to compliance payloads rather than nest ones; dispatch reaches them
    // through AbstractNest's default branch.
    requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
    responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);

    requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
    responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
  }
}
