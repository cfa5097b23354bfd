/*
 * Turns button callbacks from the free trial screens into navigation calls on one delegate and
 * holds no state of its own. The feature page's primary button and the skip sheet's trial button
 * both open the web trial. The feature page's link opens the skip sheet. The welcome callbacks
 * onNotNow and onTryForFree pick which feature page follows, and skipping ends the flow.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy

import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.freetrialfeaturepage.FreeTrialFeaturesFragment
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.welcomepage.LanmeTroFreeTrialWelcomeFragment

class FreeTrialFlowController(private val flowControllerDelegate: FlowControllerDelegate)
    : LanmeTroFreeTrialWelcomeFragment.WelcomeListener,
    FreeTrialFeaturesFragment.Listener,
    SkipFreeTrialBottomSheet.Listener {

    override fun onPrimaryClick() {
        flowControllerDelegate.openFreeTrialWeb()
    }

    override fun onLinkClick() {
        flowControllerDelegate.showSkipSheet()
    }

    override fun onSkipFreeTrial() {
        flowControllerDelegate.finishWithResult()
    }

    override fun onNotNow() {
        flowControllerDelegate.showMissingFeaturesPage()
    }

    override fun onTryForFree() {
        flowControllerDelegate.showExclusiveFeaturesPage()
    }

    override fun onGetFreeTrial() {
        flowControllerDelegate.openFreeTrialWeb()
    }

    interface FlowControllerDelegate {
        fun showMissingFeaturesPage()
        fun showExclusiveFeaturesPage()
        fun openFreeTrialWeb()
        fun finishWithResult()
        fun showSkipSheet()
    }

}
