/*
 * Request subclass that carries one LatestCountryLegalDocuments value in the field latest, sent
 * under the fixed method name updateLatestLegalDocuments that getMethod returns.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.LatestCountryLegalDocuments;

public class UpdateLatestLegalDocumentsRequest extends Request {

  private LatestCountryLegalDocuments latest;

  public LatestCountryLegalDocuments getLatest() {
    return latest;
  }

  @Override
  public String getMethod() {
    return "updateLatestLegalDocuments";
  }

  public void setLatest(LatestCountryLegalDocuments latest) {
    this.latest = latest;
  }

}
