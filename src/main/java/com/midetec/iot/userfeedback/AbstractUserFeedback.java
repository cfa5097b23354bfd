/*
 * Routes requests for the userfeedback module to one of five typed handlers, chosen by the
 * request's method name. Each handler defaults to answering through notSupported, so a subclass
 * overrides only the operations it serves. Method names not matched here go to the inherited
 * ComplianceService invoke. The overload that takes a ResponseHandler does no routing at all.
 */
package com.midetec.iot.userfeedback;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.messagebroker.MessageBroker;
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
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractUserFeedback extends ComplianceService implements UserFeedback {

  /**
   * Module key: UserFeedbackRequestFactory passes it to its parent and UserFeedbackClient returns
   * it from getModule, tying both to this service.
   */
  public static final String MODULE = "userfeedback";
  /**
   * Wire names of the operations; invoke switches on them and the request classes return them from
   * getMethod, while UserFeedbackRequestFactory repeats them as literals, so a rename must be made
   * there too.
   */
  public static final String sendUserFeedback = "sendUserFeedback";
  public static final String listUserFeedback = "listUserFeedback";
  public static final String getUserFeedback = "getUserFeedback";
  public static final String updateUserFeedback = "updateUserFeedback";
  public static final String deleteUserFeedback = "deleteUserFeedback";

  public AbstractUserFeedback(MessageBroker messageBroker) {
    super(messageBroker);
  }

  @Override
  public IOTResponse<DeleteUserFeedbackResponse> deleteUserFeedback(IOTRequest<DeleteUserFeedbackRequest> request) {
    return notSupported(request);
  }

  @Override
  public String getModule() {
    return MODULE;
  }

  @Override
  public IOTResponse<GetUserFeedbackResponse> getUserFeedback(IOTRequest<GetUserFeedbackRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse invoke(IOTRequest request) {
    // A null method makes the switch throw NullPointerException before any case is checked.
    String method = request.getMethod();
    switch (method) {
      case sendUserFeedback:
        // The raw request reaches the typed handler through an unchecked conversion, so nothing
        // here checks that its payload is a SendUserFeedbackRequest.
        return sendUserFeedback(request);
      case listUserFeedback:
        return listUserFeedback(request);
      case getUserFeedback:
        return getUserFeedback(request);
      case updateUserFeedback:
        return updateUserFeedback(request);
      case deleteUserFeedback:
        return deleteUserFeedback(request);
      default:
        // Any other name, including the compliance operations registered by the factory, goes to
        // ComplianceService's dispatch.
        return super.invoke(request);
    }
  }

  @Override
  public IOTResponse<ListUserFeedbackResponse> listUserFeedback(IOTRequest<ListUserFeedbackRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<SendUserFeedbackResponse> sendUserFeedback(IOTRequest<SendUserFeedbackRequest> request) {
    return notSupported(request);
  }

  @Override
  public IOTResponse<UpdateUserFeedbackResponse> updateUserFeedback(IOTRequest<UpdateUserFeedbackRequest> request) {
    return notSupported(request);
  }

  @Override
  public void invoke(IOTRequest request,
                     ResponseHandler handler) {
    // No routing happens here: every request, whatever its method, is answered as not supported
    // through the given handler.
    notSupported(request, handler);
  }
}
