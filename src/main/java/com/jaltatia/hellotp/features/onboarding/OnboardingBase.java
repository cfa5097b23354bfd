/*
 * Empty abstract base type for onboarding classes, with no members.
 */
package com.jaltatia.hellotp.features.onboarding;

public abstract class OnboardingBase {
}
