/*
 * Presenter contract that starts a network reachability check for the given context.
 */
package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import android.content.Context;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface PreSetupValidationPresenter extends MvpPresenter {
    void rescanNetwork(Context context);
}
