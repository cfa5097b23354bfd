/*
 * Response subclass that holds one LatestCountryLegalDocuments value in the field latest, read and
 * written through a plain getter and setter, and null until set.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LatestCountryLegalDocuments;

public class UpdateLatestLegalDocumentsResponse extends Response {

  private LatestCountryLegalDocuments latest;


  public LatestCountryLegalDocuments getLatest() {
    return latest;
  }

  public void setLatest(LatestCountryLegalDocuments latest) {
    this.latest = latest;
  }
}
