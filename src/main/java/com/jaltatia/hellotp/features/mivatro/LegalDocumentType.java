package com.jaltatia.hellotp.features.mivatro;

/**
 * getValue returns a document key that differs from the constant name, for example TOS maps to
 * LanmeTroServiceAgreement.
 */
public enum LegalDocumentType {
    TOU("TermsOfUse"),
    TOS("LanmeTroServiceAgreement"),
    PP("PrivacyPolicy");

    private String legalDocumentType;

    LegalDocumentType(String legalDocumentType){ this.legalDocumentType = legalDocumentType; }

    public String getValue() {
        return legalDocumentType;
    }
}
