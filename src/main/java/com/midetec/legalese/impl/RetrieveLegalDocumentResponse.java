/*
 * Response holding one LegalDocument; the field is null until its setter runs, then the getter
 * returns that reference.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LegalDocument;

public class RetrieveLegalDocumentResponse extends Response {
  private LegalDocument legalDocument;

  public LegalDocument getLegalDocument() {
    return legalDocument;
  }

  public void setLegalDocument(LegalDocument legalDocument) {
    this.legalDocument = legalDocument;
  }
}
