/*
 * Describes an onboarding sequence as a list of steps plus navigation methods. Each navigation
 * method launches a step's screen and returns the context updated to the step actually reached.
 */
package com.jaltatia.hellotp.features.onboarding.flow;

import android.app.Activity;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;

import java.util.List;

public interface OnboardingFlow {
    OnboardingContext startFlow(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState);

    OnboardingContext navigatePrev(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState);

    boolean hasNextAfterSuccessfulSetup(OnboardingContext onboardingContext);

    OnboardingContext navigateNext(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState);

    OnboardingStep getFirstStep();

    OnboardingContext navigatePrevWithIndex(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState, int i);

    /**
     * A raw List of OnboardingStep values; its order decides which steps count as next and
     * previous.
     */
    List getSteps();
}
