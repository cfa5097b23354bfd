/*
 * Response holding one LegalDocumentType; the field is null until setLegalDocumentType runs, and
 * the getter hands back the same reference that was stored.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.LegalDocumentType;

public class CreateLegalDocumentTypeResponse extends Response {
  private LegalDocumentType legalDocumentType;

  public LegalDocumentType getLegalDocumentType() {
    return legalDocumentType;
  }

  public void setLegalDocumentType(LegalDocumentType legalDocumentType) {
    this.legalDocumentType = legalDocumentType;
  }
}
