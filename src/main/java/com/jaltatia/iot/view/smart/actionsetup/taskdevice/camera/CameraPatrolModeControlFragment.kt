/*
 * Lets the user set a camera action to enable, disable or reverse patrol mode. Each radio option
 * is shown only when the view model reports that the device supports it. initView sets the
 * visibility and then checks the first visible option as the default. initContent may replace that
 * default with the saved action's choice, and onThingActionChanged writes the checked option into
 * the action.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import android.view.View
import androidx.core.view.isVisible
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentCameraPatrolModeControlBinding
import com.jaltatia.iot.view.smart.model.CameraActionType
import com.jaltatia.iot.view.smart.utils.resolveActionType
import com.jaltatia.iot.view.smart.utils.setPatrol
import com.jaltatia.iot.view.smart.utils.setReversePatrol
import com.jaltatia.kasa_android.R

class CameraPatrolModeControlFragment : CameraControlBaseFragment<FragmentCameraPatrolModeControlBinding>()
    , View.OnClickListener {

    /**
     * These ids are compared with the group's checked id when writing the action, so they must
     * match the radio buttons in the layout.
     */
    private val enablePatrolModeId = R.id.rb_enable_patrol_mode
    private val disablePatrolModeId = R.id.rb_disable_patrol_mode
    private val reversePatrolModeId = R.id.rb_reverse_patrol_mode

    override fun getLayoutId(): Int = R.layout.fragment_camera_patrol_mode_control

    override fun initView() {
        super.initView()
        mBinding.clickListener = this
        // Visibility must be set first, because the next call picks the first visible button and
        // would otherwise select an unsupported option.
        updateRadioVisibility()
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the hint row selects the reverse option, just as tapping its radio button
            // does.
            R.id.layout_reverse_patrol_mode_hint -> mBinding.radioGroup.check(reversePatrolModeId)
        }
    }

    /**
     * Lets a saved choice be restored only if its option is supported; otherwise the current
     * checked button stays as it is.
     */
    private fun checkRadioIf(resId: Int, condition: Boolean) {
        if (condition) {
            mBinding.radioGroup.check(resId)
        }
    }

    private fun updateRadioVisibility() = mBinding.run {
        // Enable and disable depend on the same support check, so they are always shown or hidden
        // together.
        rbEnablePatrolMode.isVisible = isEnableAvailable()
        rbDisablePatrolMode.isVisible = isEnableAvailable()
        rbReversePatrolMode.isVisible = isReverseAvailable()
        layoutReversePatrolModeHint.isVisible = isReverseAvailable()
    }

    private fun isEnableAvailable(): Boolean {
        return getViewModel().isPatrolSupported()
    }

    private fun isReverseAvailable(): Boolean {
        return getViewModel().isPatrolServiceSupported()
    }

    /**
     * If no button is checked, the action is not modified.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        when (mBinding.radioGroup.checkedRadioButtonId) {
            enablePatrolModeId -> thingAction.setPatrol(true)
            disablePatrolModeId -> thingAction.setPatrol(false)
            reversePatrolModeId -> thingAction.setReversePatrol()
        }
    }

    /**
     * An unsupported saved choice, or any other action type, keeps the default from initView.
     */
    override fun initContent(thingAction: SmartThingAction?) {
        when (resolveActionType(thingAction)) {
            CameraActionType.ENABLE_PATROL_MODE -> {
                checkRadioIf(enablePatrolModeId, isEnableAvailable())
            }
            CameraActionType.DISABLE_PATROL_MODE -> {
                checkRadioIf(disablePatrolModeId, isEnableAvailable())
            }
            CameraActionType.REVERSE_PATROL_MODE -> {
                checkRadioIf(reversePatrolModeId, isReverseAvailable())
            }
            else -> {

            }
        }
    }
}
