/*
 * Result of getUserFeedback, carrying one feedback model object through a getter and setter.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.userfeedback.model.UserFeedback;

public class GetUserFeedbackResponse extends Response {

  /**
   * Model class from the model package, not the service interface of the same name; null until
   * setFeedback is called.
   */
  private UserFeedback feedback;

  /**
   * Accessor
   */
  public UserFeedback getFeedback() {
    return feedback;
  }

  /**
   * Mutator
   */
  public void setFeedback(UserFeedback feedback) {
    this.feedback = feedback;
  }
}
