package com.midetec.iot.userfeedback;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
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

/**
 * Declares the five feedback operations, each taking a request wrapper typed to its payload class
 * and returning a response wrapper typed to its result class. AbstractUserFeedback implements
 * every one as notSupported and picks among them in invoke by method name, so a concrete service
 * adds behaviour by overriding these methods. The feedback objects carried by the payloads are the
 * model class of the same simple name, not this interface.
 */
public interface UserFeedback {

  IOTResponse<DeleteUserFeedbackResponse> deleteUserFeedback(IOTRequest<DeleteUserFeedbackRequest> request);

  IOTResponse<GetUserFeedbackResponse> getUserFeedback(IOTRequest<GetUserFeedbackRequest> request);

  IOTResponse<ListUserFeedbackResponse> listUserFeedback(IOTRequest<ListUserFeedbackRequest> request);

  IOTResponse<SendUserFeedbackResponse> sendUserFeedback(IOTRequest<SendUserFeedbackRequest> request);

  IOTResponse<UpdateUserFeedbackResponse> updateUserFeedback(IOTRequest<UpdateUserFeedbackRequest> request);

}
