/*
 * Enumerates onboarding states, each paired with a lowercase text value used for lookup.
 */
package com.midetec.iot.devices.common;

public enum OnboardingStatus {

    NEW("new"),
    CONFIGURED("configured"),
    ILLEGAL("illegal"),
    UNVERIFIED("unverified"),
    AUTO_ONBOARDING("auto_onboarding"),

    AUTO_CONFIGURED("auto_configured");

    private String value;

    OnboardingStatus(String value) {
        this.value = value;
    }

    /**
     * Compares ignoring case, so "CONFIGURED" yields CONFIGURED; an unmatched or null argument
     * returns null rather than throwing, so callers must check the result.
     */
    public static OnboardingStatus fromValue(String onboardingStatus) {
        for (OnboardingStatus myOnboardingStatus : OnboardingStatus.values()) {
            if (myOnboardingStatus.getValue().equalsIgnoreCase(onboardingStatus)) {
                return myOnboardingStatus;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
