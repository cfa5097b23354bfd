/*
 * Moves an OnboardingContext into and out of Intent extras and Bundles as JSON, always under the
 * single key EXTRA_ONBOARDING_CONTEXT. A writer and its reader must therefore use the matching put
 * and get pair. Reads pass OnboardingContextImpl and DeviceContextImpl to the JSON helper as the
 * concrete classes for rebuilding the stored object.
 */
package com.jaltatia.hellotp.features.onboarding;

import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.util.JsonExtras;
import com.midetec.iot.context.DeviceContextImpl;

public class OnboardingContextExtras {

    public static OnboardingContext getContextFromIntent(Intent intent) {
        // A null Intent gives null without calling the JSON helper.
        if (intent == null) {
            return null;
        }

        return (OnboardingContext) JsonExtras.getGenericJsonExtra(intent,
                "EXTRA_ONBOARDING_CONTEXT",
                OnboardingContextImpl.class, DeviceContextImpl.class);
    }

    public static OnboardingContext getContextFromBundle(Bundle bundle) {
        // A null Bundle likewise gives null before any lookup.
        if (bundle == null) {
            return null;
        }

        return (OnboardingContext) JsonExtras.getGenericJsonFromBundle(bundle,
                "EXTRA_ONBOARDING_CONTEXT",
                OnboardingContextImpl.class, DeviceContextImpl.class);
    }

    /**
     * Unlike the getters, this checks nothing before handing the Intent to JsonExtras.
     */
    public static void putContextInIntent(Intent intent, OnboardingContext onboardingContext) {
        JsonExtras.putJsonExtra(intent, "EXTRA_ONBOARDING_CONTEXT", onboardingContext);
    }

    public static void putContextInBundle(Bundle bundle, OnboardingContext onboardingContext) {
        JsonExtras.putJsonBundle(bundle, "EXTRA_ONBOARDING_CONTEXT", onboardingContext);
    }
}
