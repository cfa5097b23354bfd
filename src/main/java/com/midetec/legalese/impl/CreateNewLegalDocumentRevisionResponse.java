/*
 * Response holding a single LegalDocument, shaped like the other legal document responses; null
 * until the setter stores it by reference.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LegalDocument;

public class CreateNewLegalDocumentRevisionResponse extends Response {
  private LegalDocument legalDocument;

  public LegalDocument getLegalDocument() {
    return legalDocument;
  }

  public void setLegalDocument(LegalDocument legalDocument) {
    this.legalDocument = legalDocument;
  }
}
