/*
 * Request subclass that carries one LegalDocument under the fixed method name updateLegalDocument.
 * getMethod returns that constant whether or not a document has been set.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.LegalDocument;

public class UpdateLegalDocumentRequest extends Request {

  private LegalDocument legalDocument;

  public LegalDocument getLegalDocument() {
    return legalDocument;
  }

  @Override
  public String getMethod() {
    return "updateLegalDocument";
  }

  public void setLegalDocument(LegalDocument legalDocument) {
    this.legalDocument = legalDocument;
  }

}
