/*
 * Posts a new, data-free OnboardingEvent on the default EventDispatcher.
 */
package com.jaltatia.hellotp.features.onboarding;

import events.EventDispatcher;

public class OnboardingEvent {

    public static void post() {
        EventDispatcher.getDefault().post(new OnboardingEvent());
    }
}
