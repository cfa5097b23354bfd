/*
 * Maps each optional consent category to the fixed string identifier that getValue returns for it.
 */
package com.jaltatia.hellotp.features.accountmanagement.electiveconsent;

public enum ElectiveConsentType {
    MARKETING_COMMUNICATIONS("$MarketingCommunication"),
    ANONYMOUS_ANALYTICS("$AppAnalytics"),
    BUG_REPORTS("$CrashReporting");

    private String electiveConsentType;

    ElectiveConsentType(String type) {
        this.electiveConsentType = type;
    }

    public String getValue() {
        return electiveConsentType;
    }
}
