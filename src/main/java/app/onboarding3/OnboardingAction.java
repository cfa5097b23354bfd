package app.onboarding3;

/**
 * A step run once for a device at the end of its onboarding.
 */
public interface OnboardingAction {

    void execute();
}
