/*
 * Request subclass that carries one UserConsent under the fixed method name updateUserConsent,
 * which getMethod returns whether or not the consent has been set.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.UserConsent;

public class UpdateUserConsentRequest extends Request {

  private UserConsent userConsent;

  @Override
  public String getMethod() {
    return "updateUserConsent";
  }

  public UserConsent getUserConsent() {
    return userConsent;
  }

  public void setUserConsent(UserConsent userConsent) {
    this.userConsent = userConsent;
  }

}
