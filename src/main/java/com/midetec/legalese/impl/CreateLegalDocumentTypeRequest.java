/*
 * Request carrying one LegalDocumentType and reporting createLegalDocumentType from getMethod; the
 * payload field remains null until setLegalDocumentType stores it by reference.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.LegalDocumentType;

public class CreateLegalDocumentTypeRequest extends Request {
  private LegalDocumentType legalDocumentType;

  public LegalDocumentType getLegalDocumentType() {
    return legalDocumentType;
  }

  @Override
  public String getMethod() {
    return "createLegalDocumentType";
  }

  public void setLegalDocumentType(LegalDocumentType legalDocumentType) {
    this.legalDocumentType = legalDocumentType;
  }
}
