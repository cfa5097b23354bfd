/*
 * Request subclass that carries one LegalDocumentType under the fixed method name
 * updateLegalDocumentType. The type is stored by reference and is null until the setter runs.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.LegalDocumentType;

public class UpdateLegalDocumentTypeRequest extends Request {

  private LegalDocumentType legalDocumentType;

  public LegalDocumentType getLegalDocumentType() {
    return legalDocumentType;
  }

  @Override
  public String getMethod() {
    return "updateLegalDocumentType";
  }

  public void setLegalDocumentType(LegalDocumentType legalDocumentType) {
    this.legalDocumentType = legalDocumentType;
  }

}
