/*
 * Response holding one LegalDocument, null until the setter runs; the getter returns the stored
 * reference.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LegalDocument;

public class PublishLegalDocumentResponse extends Response {
  private LegalDocument legalDocument;

  public LegalDocument getLegalDocument() {
    return legalDocument;
  }

  public void setLegalDocument(LegalDocument legalDocument) {
    this.legalDocument = legalDocument;
  }
}
