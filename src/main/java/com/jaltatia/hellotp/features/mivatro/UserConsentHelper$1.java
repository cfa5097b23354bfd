package com.jaltatia.hellotp.features.mivatro;

import java.util.ArrayList;

/**
 * Holds two entries in fixed order, TOU then TOS; PP is never added here.
 */
class UserConsentHelper$1 extends ArrayList<LegalDocumentType> {
        UserConsentHelper$1() {
            this.add(LegalDocumentType.TOU);
            this.add(LegalDocumentType.TOS);
        }
    }
