/*
 * Records, under the userfeedback module key, the request and response class for each method name
 * so a message can be turned into typed objects. initialize fills requestClzMap and responseClzMap
 * in matching pairs for five feedback operations and two compliance operations. The maps
 * themselves come from AbstractRequestFactory.
 */
package com.midetec.iot.userfeedback;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
import com.midetec.iot.userfeedback.impl.DeleteUserFeedbackRequest;
import com.midetec.iot.userfeedback.impl.DeleteUserFeedbackResponse;
import com.midetec.iot.userfeedback.impl.GetUserFeedbackRequest;
import com.midetec.iot.userfeedback.impl.GetUserFeedbackResponse;
import com.midetec.iot.userfeedback.impl.ListUserFeedbackRequest;
import com.midetec.iot.userfeedback.impl.ListUserFeedbackResponse;
import com.midetec.iot.userfeedback.impl.SendUserFeedbackRequest;
import com.midetec.iot.userfeedback.impl.SendUserFeedbackResponse;
import com.midetec.iot.userfeedback.impl.UpdateUserFeedbackRequest;
import com.midetec.iot.userfeedback.impl.UpdateUserFeedbackResponse;

public class UserFeedbackRequestFactory extends AbstractRequestFactory {

  public UserFeedbackRequestFactory() {
    // Uses the same MODULE constant that AbstractUserFeedback.getModule returns, so the factory
    // and the service sit under one key.
    super(AbstractUserFeedback.MODULE);
  }

  @Override
  protected void initialize() {
    // Keys are literals that must equal AbstractUserFeedback's constants; if they differ, a
    // request would be typed under one name and routed under another.
    requestClzMap.put("sendUserFeedback", SendUserFeedbackRequest.class);
    responseClzMap.put("sendUserFeedback", SendUserFeedbackResponse.class);

    requestClzMap.put("listUserFeedback", ListUserFeedbackRequest.class);
    responseClzMap.put("listUserFeedback", ListUserFeedbackResponse.class);

    requestClzMap.put("getUserFeedback", GetUserFeedbackRequest.class);
    responseClzMap.put("getUserFeedback", GetUserFeedbackResponse.class);

    requestClzMap.put("updateUserFeedback", UpdateUserFeedbackRequest.class);
    responseClzMap.put("updateUserFeedback", UpdateUserFeedbackResponse.class);

    requestClzMap.put("deleteUserFeedback", DeleteUserFeedbackRequest.class);
    responseClzMap.put("deleteUserFeedback", DeleteUserFeedbackResponse.class);

    // Mapping the compliance methods here lets requests for them under this module get typed
    // classes; AbstractUserFeedback.invoke hands those names on to ComplianceService.
    requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
    responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);

    requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
    responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);

  }

}
