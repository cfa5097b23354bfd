/*
 * Carries onboarding control signals between screens as Intent extras. The enum travels as its
 * string value under one key, and an optional step index travels as an int under a second key.
 */
package com.jaltatia.hellotp.features.onboarding.flow;

import android.content.Intent;

import androidx.annotation.Nullable;

public enum OnboardingFlowControlState {
    RESTART("RESTART"),
    EXIT("EXIT"),
    NAVIGATE_PREV_STEP("NAVIGATE_PREV_STEP"),
    NAVIGATE_END_OF_PREV_STEP("NAVIGATE_END_OF_PREV_STEP"),
    NAVIGATE_END_OF_STEP("NAVIGATE_END_OF_STEP"),
    NAVIGATE_CERTAIN_OF_PREV_STEP("NAVIGATE_CERTAIN_OF_PREV_STEP");
    
    public static final String EXTRA_FLOW_CONTROL_STATE = "EXTRA_FLOW_CONTROL_STATE";
    public static final String EXTRA_STEP_FLOW_CONTROL_STATE = "EXTRA_STEP_FLOW_CONTROL_STATE";
    /**
     * Each value equals its constant's name, so fromValue matches by name.
     */
    private String value;

    OnboardingFlowControlState(String str) {
        this.value = str;
    }

    /**
     * Comparison ignores case. An unknown or null string gives null.
     */
    public static OnboardingFlowControlState fromValue(String str) {
        for (OnboardingFlowControlState onboardingFlowControlState : values()) {
            if (onboardingFlowControlState.getValue().equalsIgnoreCase(str)) {
                return onboardingFlowControlState;
            }
        }
        return null;
    }

    public static Intent setFor(Intent intent, OnboardingFlowControlState onboardingFlowControlState) {
        // Stores the string value, not the enum itself, so extractFrom must parse it back with
        // fromValue.
        return intent.putExtra(EXTRA_FLOW_CONTROL_STATE, onboardingFlowControlState.getValue());
    }

    @Nullable
    public static OnboardingFlowControlState extractFrom(Intent intent) {
        // Gives null when the intent or the extra is missing.
        if (intent == null || !intent.hasExtra(EXTRA_FLOW_CONTROL_STATE)) {
            return null;
        }
        return fromValue(intent.getStringExtra(EXTRA_FLOW_CONTROL_STATE));
    }

    public static Intent setFor(Intent intent, int i) {
        intent.putExtra(EXTRA_STEP_FLOW_CONTROL_STATE, i);
        return intent;
    }

    @Nullable
    public static int extractStepFrom(Intent intent) {
        // The index is read only when the state extra is present. Otherwise, or when the index
        // extra itself is absent, the result is 0.
        if (intent == null || !intent.hasExtra(EXTRA_FLOW_CONTROL_STATE)) {
            return 0;
        }
        return intent.getIntExtra(EXTRA_STEP_FLOW_CONTROL_STATE, 0);
    }

    public String getValue() {
        return this.value;
    }
}
