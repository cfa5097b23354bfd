/*
 * Request carrying one LegalDocument and naming its operation createLegalDocument through
 * getMethod; the document field stays null until its setter runs.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.LegalDocument;

public class CreateLegalDocumentRequest extends Request {
  private LegalDocument legalDocument;

  public LegalDocument getLegalDocument() {
    return legalDocument;
  }

  @Override
  public String getMethod() {
    return "createLegalDocument";
  }

  public void setLegalDocument(LegalDocument legalDocument) {
    this.legalDocument = legalDocument;
  }
}
