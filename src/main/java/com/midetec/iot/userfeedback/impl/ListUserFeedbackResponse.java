/*
 * Result of listUserFeedback: a ListingResponse whose elements are feedback model objects.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.userfeedback.model.UserFeedback;

public class ListUserFeedbackResponse extends ListingResponse<UserFeedback> {

  public ListUserFeedbackResponse() {
  }
}
