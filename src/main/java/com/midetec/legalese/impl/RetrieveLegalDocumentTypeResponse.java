/*
 * Response subclass that holds one LegalDocumentType through a plain getter and setter, returning
 * null until setLegalDocumentType is called.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LegalDocumentType;

public class RetrieveLegalDocumentTypeResponse extends Response {

  private LegalDocumentType legalDocumentType;

  public LegalDocumentType getLegalDocumentType() {
    return legalDocumentType;
  }

  public void setLegalDocumentType(LegalDocumentType legalDocumentType) {
    this.legalDocumentType = legalDocumentType;
  }

}
