/*
 * Defines the full onboarding sequence of nine steps, from the install guide through the
 * first-time tutorial. Only the physical-installation step is handled here: it opens
 * PriroVikActivity for the device id carried in the onboarding context. Every other step,
 * including a null step, goes to the base class's launchStep, and that result is returned.
 */
package onboarding5

import android.app.Activity
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingStep
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState
import com.jaltatia.hellotp.features.onboarding.prirovik.PriroVikActivity
import com.midetec.iot.devices.DeviceContext

class FullOnboardingFlow : BaseOnboardingFlow() {
    companion object {
        /**
         * getSteps returns the steps in this order, with PHYSICAL_INSTALLATION between room setup
         * and successful setup.
         */
        private val steps = listOf(OnboardingStep.INSTALL_GUIDE,
                OnboardingStep.SOFT_AP_SETUP,
                OnboardingStep.WI_FI_SETUP,
                OnboardingStep.SETTING_SETUP,
                OnboardingStep.ROOM_SETUP,
                OnboardingStep.PHYSICAL_INSTALLATION,
                OnboardingStep.SUCCESSFUL_SETUP,
                OnboardingStep.FIRMWARE_UPDATE,
                OnboardingStep.FIRST_TIME_TUTORIAL)
    }

    override fun getSteps(): List<OnboardingStep> = steps

    override fun launchStep(activity: Activity,
                            onboardingContext: OnboardingContext?,
                            onboardingStep: OnboardingStep?,
                            flowState: OnboardingFlowControlState?): Boolean {
        when {
            // Identity comparison works here because each enum constant is a single instance.
            onboardingStep === OnboardingStep.PHYSICAL_INSTALLATION -> {
                /** Launch [PriroVikActivity].*/
                onboardingContext?.let {
                    // The context data must be a DeviceContext; any other type makes this cast
                    // throw ClassCastException.
                    PriroVikActivity.start(activity,
                                                       (onboardingContext.data as DeviceContext).deviceId,
                                                       true)
                }
            }
            else -> return super.launchStep(activity, onboardingContext, onboardingStep, flowState)
        }
        // This is reached only for the physical step, so it returns true even when a null context
        // meant nothing was started.
        return true
    }
}
