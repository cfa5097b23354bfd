/*
 * Request whose payload is a single LatestCountryLegalDocuments held in the latest field, with
 * getMethod reporting createLatestLegalDocuments.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.LatestCountryLegalDocuments;

public class CreateLatestLegalDocumentsRequest extends Request {
  /**
   * Null until setLatest runs; the object is stored by reference.
   */
  private LatestCountryLegalDocuments latest;

  public LatestCountryLegalDocuments getLatest() {
    return latest;
  }

  @Override
  public String getMethod() {
    return "createLatestLegalDocuments";
  }

  public void setLatest(LatestCountryLegalDocuments latest) {
    this.latest = latest;
  }
}
