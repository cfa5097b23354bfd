/*
 * Adds a parameterless advance callback to OnboardingListener.
 */
package onboarding2;

import com.jaltatia.hellotp.features.onboarding.OnboardingListener;

public interface StepListener extends OnboardingListener
{
    void advance();
}
