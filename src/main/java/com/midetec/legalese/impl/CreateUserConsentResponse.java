/*
 * Response holding one UserConsent; null until setUserConsent stores it, then returned by
 * reference from the getter.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.UserConsent;

public class CreateUserConsentResponse extends Response {
  private UserConsent userConsent;

  public UserConsent getUserConsent() {
    return userConsent;
  }

  public void setUserConsent(UserConsent userConsent) {
    this.userConsent = userConsent;
  }
}
