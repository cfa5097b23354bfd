/*
 * Lets the user set a camera action to enable, disable or reverse target tracking. Each option is
 * shown only when the view model reports that the device supports it. initView sets visibility and
 * checks the first visible option. initContent applies the saved action's choice when it is
 * supported, and onThingActionChanged writes the checked option into the action.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import android.view.View
import androidx.core.view.isVisible
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentCameraTargetTrackControlBinding
import com.jaltatia.iot.view.smart.model.CameraActionType
import com.jaltatia.iot.view.smart.utils.resolveActionType
import com.jaltatia.iot.view.smart.utils.setReverseTargetTrack
import com.jaltatia.iot.view.smart.utils.setTargetTrack
import com.jaltatia.kasa_android.R

class CameraTargetTrackControlFragment : CameraControlBaseFragment<FragmentCameraTargetTrackControlBinding>()
    , View.OnClickListener {

    /**
     * Matched against the group's checked id when the action is written, so they must equal the
     * layout's radio button ids.
     */
    private val enableTargetTrackId = R.id.rb_enable_target_track
    private val disableTargetTrackId = R.id.rb_disable_target_track
    private val reverseTargetTrackId = R.id.rb_reverse_target_track

    override fun getLayoutId(): Int = R.layout.fragment_camera_target_track_control

    override fun initView() {
        super.initView()
        mBinding.clickListener = this
        updateRadioVisibility()
        // Must follow the visibility update so that the default is a supported option.
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Selecting from the hint row has the same effect as tapping the reverse radio button.
            R.id.layout_reverse_target_track_hint -> mBinding.radioGroup.check(reverseTargetTrackId)
        }
    }

    /**
     * Skipped for unsupported options, so a saved choice never selects a hidden button.
     */
    private fun checkRadioIf(resId: Int, condition: Boolean) {
        if (condition) {
            mBinding.radioGroup.check(resId)
        }
    }

    private fun updateRadioVisibility() = mBinding.run {
        // Enable and disable rely on one support check and are shown or hidden as a pair.
        rbEnableTargetTrack.isVisible = isEnableAvailable()
        rbDisableTargetTrack.isVisible = isEnableAvailable()
        rbReverseTargetTrack.isVisible = isReverseAvailable()
        layoutReverseTargetTrackHint.isVisible = isReverseAvailable()
    }

    private fun isReverseAvailable(): Boolean {
        return getViewModel().isTargetTrackServiceSupported()
    }

    private fun isEnableAvailable(): Boolean {
        return getViewModel().isTargetTrackSupported()
    }

    /**
     * With no checked button, the action is left unchanged.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        when (mBinding.radioGroup.checkedRadioButtonId) {
            enableTargetTrackId -> thingAction.setTargetTrack(true)
            disableTargetTrackId -> thingAction.setTargetTrack(false)
            reverseTargetTrackId -> thingAction.setReverseTargetTrack()
        }
    }

    /**
     * Saved choices that are unsupported, and any other action type, keep the initView default.
     */
    override fun initContent(thingAction: SmartThingAction?) {
        when (resolveActionType(thingAction)) {
            CameraActionType.ENABLE_TARGET_TRACK -> {
                checkRadioIf(enableTargetTrackId, isEnableAvailable())
            }
            CameraActionType.DISABLE_TARGET_TRACK -> {
                checkRadioIf(disableTargetTrackId, isEnableAvailable())
            }
            CameraActionType.REVERSE_TARGET_TRACK -> {
                checkRadioIf(reverseTargetTrackId, isReverseAvailable())
            }
            else -> {

            }
        }
    }
}
