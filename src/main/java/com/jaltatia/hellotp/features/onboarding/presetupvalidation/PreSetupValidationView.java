/*
 * View contract that receives the reachability result and the check's finish signal.
 */
package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface PreSetupValidationView extends MvpView {
    void onNetworkCheckResult(boolean connected);

    void onNetworkCheckStarted();
}
