/*
 * Defines a flow with a single step, PHYSICAL_INSTALLATION, which opens PriroVikActivity in
 * add-device-type mode. Any other step passed in is delegated to the base class's launchStep.
 */
package onboarding5

import android.app.Activity
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingStep
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState
import com.jaltatia.hellotp.features.onboarding.prirovik.PriroVikActivity

class PriroVikFlow : BaseOnboardingFlow() {

    companion object {
        private val physicalSteps = listOf(OnboardingStep.PHYSICAL_INSTALLATION)
    }

    override fun getSteps(): List<OnboardingStep> = physicalSteps

    override fun launchStep(activity: Activity,
                            onboardingContext: OnboardingContext?,
                            onboardingStep: OnboardingStep?,
                            flowState: OnboardingFlowControlState?): Boolean {
        when {
            onboardingStep === OnboardingStep.PHYSICAL_INSTALLATION -> {
                /** Launch [PriroVikActivity].*/
                onboardingContext?.let {
                    // Unlike the full flow, this passes no device id. It passes false, along with
                    // the add-device view type read from the context.
                    PriroVikActivity.startForAddDeviceType(activity,
                                                                       false,
                                                                       onboardingContext.addDeviceViewType.value)
                }
            }
            else -> return super.launchStep(activity, onboardingContext, onboardingStep, flowState)
        }
        // Reached only for PHYSICAL_INSTALLATION, so it returns true whether or not a context was
        // present to start the activity.
        return true
    }
}
