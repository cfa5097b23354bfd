/*
 * Result of deleteUserFeedback, adding no fields to Response.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.Response;

public class DeleteUserFeedbackResponse extends Response {

  public DeleteUserFeedbackResponse() {
  }
}
