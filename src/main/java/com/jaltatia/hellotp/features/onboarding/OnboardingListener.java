/*
 * Callback contract of four no-argument onboarding navigation actions.
 */
package com.jaltatia.hellotp.features.onboarding;

public interface OnboardingListener {

    void onFinish();
    void onPrevious();
    void onSkip();
    void onRetry();
}
