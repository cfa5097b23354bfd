/*
 * Lets the user set a camera action to enable, disable or reverse privacy mode, with each option
 * shown only if the view model reports support for it. initView sets visibility and checks the
 * first visible option. initContent then applies the saved action's choice, and
 * onThingActionChanged writes the checked option into the action. Unlike the sibling controls, a
 * saved action of any other type clears the selection.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import android.view.View
import androidx.core.view.isVisible
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentCameraPrivacyModeControlBinding
import com.jaltatia.iot.view.smart.model.CameraActionType
import com.jaltatia.iot.view.smart.utils.resolveActionType
import com.jaltatia.iot.view.smart.utils.setPrivacyMode
import com.jaltatia.iot.view.smart.utils.setReversePrivacyMode
import com.jaltatia.kasa_android.R

class CameraPrivacyModeControlFragment : CameraControlBaseFragment<FragmentCameraPrivacyModeControlBinding>()
    , View.OnClickListener {

    /**
     * Compared against the group's checked id in onThingActionChanged, so they must match the
     * layout's radio buttons.
     */
    private val enablePrivacyId = R.id.rb_enable_privacy
    private val disablePrivacyId = R.id.rb_disable_privacy
    private val reversePrivacyId = R.id.rb_reverse_privacy

    override fun getLayoutId(): Int = R.layout.fragment_camera_privacy_mode_control

    override fun initView() {
        super.initView()
        mBinding.clickListener = this
        updateRadioVisibility()
        // Runs after visibility is set so that the default lands on a supported option.
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The hint row acts as a larger tap target for the reverse option.
            R.id.layout_reverse_privacy_hint -> mBinding.radioGroup.check(reversePrivacyId)
        }
    }

    /**
     * An unsupported saved choice leaves the current selection, normally the initView default.
     */
    private fun checkRadioIf(resId: Int, condition: Boolean) {
        if (condition) {
            mBinding.radioGroup.check(resId)
        }
    }

    private fun updateRadioVisibility() = mBinding.run {
        // Enable and disable share one support check, so they appear or disappear together.
        rbEnablePrivacy.isVisible = isEnableAvailable()
        rbDisablePrivacy.isVisible = isEnableAvailable()
        rbReversePrivacy.isVisible = isReverseAvailable()
        layoutReversePrivacyHint.isVisible = isReverseAvailable()
    }

    private fun isEnableAvailable(): Boolean {
        return getViewModel().isPrivacyModeSupported()
    }

    private fun isReverseAvailable(): Boolean {
        return getViewModel().isReversePrivacyModeSupported()
    }

    /**
     * With no checked button, for example after the clear in initContent, no case matches and the
     * action is left unchanged.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        when (mBinding.radioGroup.checkedRadioButtonId) {
            enablePrivacyId -> thingAction.setPrivacyMode(true)
            disablePrivacyId -> thingAction.setPrivacyMode(false)
            reversePrivacyId -> thingAction.setReversePrivacyMode()
        }
    }

    override fun initContent(thingAction: SmartThingAction?) {
        // A null action keeps the initView default instead of reaching the clearing branch below.
        if (thingAction == null) return
        when (resolveActionType(thingAction)) {
            CameraActionType.ENABLE_PRIVACY_MODE -> {
                checkRadioIf(enablePrivacyId, isEnableAvailable())
            }
            CameraActionType.DISABLE_PRIVACY_MODE -> {
                checkRadioIf(disablePrivacyId, isEnableAvailable())
            }
            CameraActionType.REVERSE_PRIVACY_MODE -> {
                checkRadioIf(reversePrivacyId, isReverseAvailable())
            }
            else -> {
                // A check of -1 clears the RadioGroup, so an action of a different type starts
                // with no privacy option chosen.
                mBinding.radioGroup.check(-1)
            }
        }
    }
}
