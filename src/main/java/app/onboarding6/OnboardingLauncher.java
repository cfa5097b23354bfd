/*
 * Static onboarding entry point that accepts a context and onboarding context but has no effect.
 */
package app.onboarding6;

import android.content.Context;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;

public class OnboardingLauncher {

    // Intentionally does nothing.
    public static void launch(Context context, OnboardingContext onboardingContext) {
    }
}
