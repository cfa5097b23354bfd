/*
 * Declares only a static SDKLogger and has no methods.
 */
package com.midetec.tpcommon.onboarding;

import com.midetec.common.logging.SDKLogger;

public class OnboardingHelper {
    private static final SDKLogger logger = SDKLogger.getLogger(OnboardingHelper.class);


}
