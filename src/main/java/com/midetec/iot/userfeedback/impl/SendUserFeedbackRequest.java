/*
 * Request carrying the feedback model object to submit; the field stays null until setFeedback is
 * called.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.userfeedback.AbstractUserFeedback;
import com.midetec.iot.userfeedback.model.UserFeedback;

public class SendUserFeedbackRequest extends Request {

  private UserFeedback feedback;

  /**
   * Accessor
   */
  public UserFeedback getFeedback() {
    return feedback;
  }

  @Override
  public String getMethod() {
    // AbstractUserFeedback.invoke switches on this name to reach sendUserFeedback, and the factory
    // maps it back to this class.
    return AbstractUserFeedback.sendUserFeedback;
  }

  /**
   * Mutator
   */
  public void setFeedback(UserFeedback feedback) {
    this.feedback = feedback;
  }

}
