package com.jaltatia.hellotp.features.mivatro;

import java.util.ArrayList;

/**
 * Same two entries as UserConsentHelper$1, TOU then TOS, with PP never included.
 */
class UserConsentHelper$2 extends ArrayList<LegalDocumentType> {
        UserConsentHelper$2() {
            this.add(LegalDocumentType.TOU);
            this.add(LegalDocumentType.TOS);
        }
    }
