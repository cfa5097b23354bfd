/*
 * Onboarding step view that handles back presses, exposes a label and accepts a StepListener.
 */
package onboarding2;

import app.activity.BackPressHandler;

public interface OnboardingView extends BackPressHandler
{
    String getLabel();

    void setStepListener(StepListener listener);
}
