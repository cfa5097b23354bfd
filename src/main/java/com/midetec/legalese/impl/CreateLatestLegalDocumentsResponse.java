/*
 * Response holding one LatestCountryLegalDocuments in the latest field; it stays null until
 * setLatest is called and is stored by reference.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LatestCountryLegalDocuments;

public class CreateLatestLegalDocumentsResponse extends Response {
  private LatestCountryLegalDocuments latest;

  public LatestCountryLegalDocuments getLatest() {
    return latest;
  }

  public void setLatest(LatestCountryLegalDocuments latest) {
    this.latest = latest;
  }
}
