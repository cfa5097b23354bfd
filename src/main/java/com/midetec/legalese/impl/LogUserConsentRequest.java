/*
 * Request carrying one UserConsent, the same shape as the create variant but reporting
 * logUserConsent from getMethod; null until the setter runs.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.UserConsent;

public class LogUserConsentRequest extends Request {
  private UserConsent userConsent;

  @Override
  public String getMethod() {
    return "logUserConsent";
  }

  public UserConsent getUserConsent() {
    return userConsent;
  }

  public void setUserConsent(UserConsent userConsent) {
    this.userConsent = userConsent;
  }
}
