/*
 * Declares an empty abstract base type with no members or behavior.
 */
package onboarding3;

public abstract class OnboardingBase {

}
