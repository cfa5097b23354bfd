/*
 * Response subclass that holds one LegalDocumentType through a plain getter and setter, keeping
 * the reference it is given and returning null before any set.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LegalDocumentType;

public class UpdateLegalDocumentTypeResponse extends Response {

  private LegalDocumentType legalDocumentType;

  public LegalDocumentType getLegalDocumentType() {
    return legalDocumentType;
  }

  public void setLegalDocumentType(LegalDocumentType legalDocumentType) {
    this.legalDocumentType = legalDocumentType;
  }

}
