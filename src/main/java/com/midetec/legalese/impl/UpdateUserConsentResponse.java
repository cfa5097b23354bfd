/*
 * Response subclass that holds one UserConsent through a plain getter and setter, returning null
 * until setUserConsent is called.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.UserConsent;

public class UpdateUserConsentResponse extends Response {

  private UserConsent userConsent;

  public UserConsent getUserConsent() {
    return userConsent;
  }

  public void setUserConsent(UserConsent userConsent) {
    this.userConsent = userConsent;
  }

}
