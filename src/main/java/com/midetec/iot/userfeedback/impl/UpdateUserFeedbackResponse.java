/*
 * Result of updateUserFeedback, holding one feedback model object through a getter and setter; it
 * stays null until set.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.userfeedback.model.UserFeedback;

public class UpdateUserFeedbackResponse extends Response {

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
