/*
 * Listing request for feedback, using ListingRequest's fields unchanged.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.ListingRequest;
import com.midetec.iot.userfeedback.AbstractUserFeedback;

public class ListUserFeedbackRequest extends ListingRequest {

  @Override
  public String getMethod() {
    // AbstractUserFeedback.invoke switches on this name to reach listUserFeedback.
    return AbstractUserFeedback.listUserFeedback;
  }


}
