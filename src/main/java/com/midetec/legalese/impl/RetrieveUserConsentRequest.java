package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;

/**
 * Asks for one consent record of the user by id, such as "latest".
 */
public class RetrieveUserConsentRequest extends Request {
  private String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getMethod() {
    return "retrieveUserConsent";
  }
}
