/*
 * Response subclass that holds one LegalDocument through a plain getter and setter, returning null
 * until setLegalDocument runs.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LegalDocument;

public class UpdateLegalDocumentResponse extends Response {

  private LegalDocument legalDocument;

  public LegalDocument getLegalDocument() {
    return legalDocument;
  }

  public void setLegalDocument(LegalDocument legalDocument) {
    this.legalDocument = legalDocument;
  }
  
}
