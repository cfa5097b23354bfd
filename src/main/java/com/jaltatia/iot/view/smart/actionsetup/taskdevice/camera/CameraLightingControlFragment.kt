/*
 * Edits the lighting part of a camera action through a radio group of five options: turn on, turn
 * off, reverse flood light, increase brightness and decrease brightness. Each option appears only
 * when CameraControlViewModel reports its capability. initContent maps the saved action onto a
 * checked option and seeds the view model's setting type, brightness and duration.
 * onThingActionChanged writes the checked option back into the action. The duration and brightness
 * sheets read and change the same view model values through the listener methods, so both paths
 * share one state.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import android.view.View
import android.widget.RadioGroup

import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentCameraLightingControlBinding
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.common.TurnOnCustomDurationFragment
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.common.TurnOnCustomLightingFragment
import com.jaltatia.iot.view.smart.model.CameraActionType
import com.jaltatia.iot.view.smart.model.TurnOnSetLightingType
import com.jaltatia.iot.view.smart.model.TurnOnSettingType
import com.jaltatia.iot.view.smart.utils.getBrightness
import com.jaltatia.iot.view.smart.utils.getDelaySeconds
import com.jaltatia.iot.view.smart.utils.resolveActionType
import com.jaltatia.iot.view.smart.utils.setDecreaseBrightness
import com.jaltatia.iot.view.smart.utils.setDelayedTurnOff
import com.jaltatia.iot.view.smart.utils.setIncreaseBrightness
import com.jaltatia.iot.view.smart.utils.setReverseFloodLight
import com.jaltatia.iot.view.smart.utils.setTurnOff
import com.jaltatia.iot.view.smart.utils.setTurnOn
import com.jaltatia.iot.view.smart.utils.setTurnOnToBrightness
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean

import app.smart.trigger.LightingTriggerState
import a50.TurnOnSettingListener

/**
 * Edits the lighting part of a camera action and also answers the custom duration and lighting
 * sheets through TurnOnSettingListener.
 */
class CameraLightingControlFragment : CameraControlBaseFragment<FragmentCameraLightingControlBinding>(),
    View.OnClickListener, RadioGroup.OnCheckedChangeListener,
    TurnOnSettingListener {
    /**
     * These ids are compared against radioGroup.checkedRadioButtonId in onCheckedChanged and
     * onThingActionChanged.
     */
    private val turnOnId = R.id.rb_turn_on
    private val turnOffId = R.id.rb_turn_off
    private val turnReverseId = R.id.rb_turn_reverse
    private val increaseBrightnessId = R.id.rb_increase_brightness
    private val decreaseBrightnessId = R.id.rb_decrease_brightness

    /**
     * Converts minutes for the duration presets; for example, 3 minutes gives 180 seconds.
     */
    private fun getMinutesInSeconds(minutes: Int) = minutes * 60

    private fun isTurnOnAvailable(): Boolean {
        return getViewModel().isPowerOnSupported()
    }

    private fun isTurnReverseAvailable(): Boolean {
        return getViewModel().isFloodLightSupported()
    }

    private fun isIncreaseBrightnessAvailable(): Boolean {
        return getViewModel().isIncreaseBrightnessSupported()
    }

    private fun isDecreaseBrightnessAvailable(): Boolean {
        return getViewModel().isDecreaseBrightnessSupported()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera_lighting_control
    }

    /**
     * A saved option is checked only while the camera still supports it; otherwise no button is
     * checked here. Missing values fall back to a 15 second duration and brightness 100, so a
     * TURN_ON_TO_BRIGHTNESS action without brightness yields CUSTOM at 100. Plain TURN_ON sets
     * LAST_STATES and leaves the duration as the view model holds it.
     */
    override fun initContent(thingAction: SmartThingAction?) {
        when (resolveActionType(thingAction)) {
            CameraActionType.TURN_ON -> {
                checkRadioButton(turnOnId, isTurnOnAvailable())
                getViewModel().setTurnOnSettingType(TurnOnSettingType.LAST_STATES)
            }

            CameraActionType.TURN_ON_DURATION -> {
                checkRadioButton(turnOnId, isTurnOnAvailable())
                val model = getViewModel()
                model.setTurnOnSettingType(TurnOnSettingType.LAST_STATES)
                model.setDuration(getDelaySeconds(thingAction) ?: 15)
            }

            CameraActionType.TURN_ON_TO_BRIGHTNESS -> {
                checkRadioButton(turnOnId, isTurnOnAvailable())
                val model = getViewModel()
                model.setTurnOnSettingType(TurnOnSettingType.CUSTOM)
                model.setBrightness(getBrightness(thingAction) ?: 100)
            }

            CameraActionType.TURN_ON_TO_BRIGHTNESS_DURATION -> {
                checkRadioButton(turnOnId, isTurnOnAvailable())
                val model = getViewModel()
                model.setTurnOnSettingType(TurnOnSettingType.CUSTOM)
                model.setBrightness(getBrightness(thingAction) ?: 100)
                model.setDuration(getDelaySeconds(thingAction) ?: 15)
            }

            // Turn off shares the power-on capability with turn on, matching updateItemVisibility.
            CameraActionType.TURN_OFF -> {
                checkRadioButton(turnOffId, isTurnOnAvailable())
            }

            CameraActionType.REVERSE_ON_OFF -> {
                checkRadioButton(turnReverseId, isTurnReverseAvailable())
            }

            CameraActionType.INCREASE_BRIGHTNESS -> {
                checkRadioButton(increaseBrightnessId, isIncreaseBrightnessAvailable())
            }

            CameraActionType.DECREASE_BRIGHTNESS -> {
                checkRadioButton(decreaseBrightnessId, isDecreaseBrightnessAvailable())
            }
            else -> {}
        }
    }

    /**
     * super.initView shows the Done button. The listener is attached before any check, so the
     * first selection already toggles the turn-on settings panel. The first-visible check runs
     * after visibility is final.
     */
    override fun initView() {
        super.initView()
        mBinding.setClickListener(this)
        mBinding.setViewModel(getViewModel())
        mBinding.radioGroup.setOnCheckedChangeListener(this)
        updateItemVisibility()
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    private fun updateItemVisibility() {
        mBinding.apply {
            rbTurnOn.visibility = if (isTurnOnAvailable()) View.VISIBLE else View.GONE
            rbTurnOff.visibility = if (isTurnOnAvailable()) View.VISIBLE else View.GONE
            rbTurnReverse.visibility = if (isTurnReverseAvailable()) View.VISIBLE else View.GONE
            layoutTurnReverseHint.visibility = if (isTurnReverseAvailable()) View.VISIBLE else View.GONE
            rbIncreaseBrightness.visibility = if (isIncreaseBrightnessAvailable()) View.VISIBLE else View.GONE
            rbDecreaseBrightness.visibility = if (isDecreaseBrightnessAvailable()) View.VISIBLE else View.GONE

            // Duration follows power-on support while brightness has its own capability flag, so a
            // camera can show duration without brightness.
            itemOnDuration.visibility = if (isTurnOnAvailable()) View.VISIBLE else View.GONE
            itemBrightness.visibility =
                if (this@CameraLightingControlFragment.getViewModel().isBrightnessSupported()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Skipping unsupported ids keeps a hidden button from becoming the checked option.
     */
    private fun checkRadioButton(radioButtonId: Int, shouldCheck: Boolean) {
        if (shouldCheck) {
            mBinding.radioGroup.check(radioButtonId)
        }
    }

    /**
     * The turn-on settings panel is shown only while Turn on is checked.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        updateTurnOnSettingVisibility(checkedId == turnOnId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_brightness -> showCustomLightingSheet()
            R.id.item_on_duration -> showCustomDurationSheet()
            // Tapping the reverse hint row selects the reverse option, just as tapping its radio
            // button would.
            R.id.layout_turn_reverse_hint -> mBinding.radioGroup.check(turnReverseId)
        }
    }

    /**
     * Turn on writes either a plain turn-on (LAST_STATES) or a turn-on to the stored brightness
     * (CUSTOM). Both cases also add a delayed turn-off using the stored duration. With no button
     * checked the id is -1 and the action is left unchanged.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        val checkedRadioButtonId = mBinding.radioGroup.checkedRadioButtonId
        if (checkedRadioButtonId == turnOnId) {
            when (getViewModel().getTurnOnSettingType()) {
                TurnOnSettingType.LAST_STATES -> {
                    thingAction.setTurnOn()
                    thingAction.setDelayedTurnOff(getViewModel().getDuration())
                }

                TurnOnSettingType.CUSTOM -> {
                    thingAction.setTurnOnToBrightness(getViewModel().getBrightness())
                    thingAction.setDelayedTurnOff(getViewModel().getDuration())
                }
            }
        } else if (checkedRadioButtonId == turnOffId) {
            thingAction.setTurnOff()
        } else if (checkedRadioButtonId == turnReverseId) {
            thingAction.setReverseFloodLight()
        } else if (checkedRadioButtonId == increaseBrightnessId) {
            thingAction.setIncreaseBrightness()
        } else if (checkedRadioButtonId == decreaseBrightnessId) {
            thingAction.setDecreaseBrightness()
        }
    }

    private fun updateTurnOnSettingVisibility(isTurnOn: Boolean) {
        mBinding.apply {
            llTurnOnSetting.visibility = if (isTurnOn) View.VISIBLE else View.GONE
        }
    }

    private fun showCustomDurationSheet() {
        TurnOnCustomDurationFragment.newInstance(getDeviceIdMd5()).showSingle(childFragmentManager)
    }

    private fun showCustomLightingSheet() {
        TurnOnCustomLightingFragment.newInstance(getDeviceIdMd5()).showSingle(childFragmentManager)
    }

    /* TurnOnSettingListener: turn-on duration settings */
    override fun getTurnOnSettingType(): TurnOnSettingType = getViewModel().getTurnOnSettingType()

    /**
     * The selected and custom durations both come from one stored value, so the sheet sees the
     * same seconds either way.
     */
    override fun getSelectedDuration(): Int = getViewModel().getDuration()

    override fun getCustomDuration(): Int = getViewModel().getDuration()

    /**
     * The presets in seconds are 15, 30, 60, 180, 300, 600, 900, 1800 and 3600.
     */
    override fun getPresetDurations(): List<Int> = listOf(
            15,
            30,
            getMinutesInSeconds(1),
            getMinutesInSeconds(3),
            getMinutesInSeconds(5),
            getMinutesInSeconds(10),
            getMinutesInSeconds(15),
            getMinutesInSeconds(30),
            getMinutesInSeconds(60),
        )

    override fun setDuration(seconds: Int) {
        getViewModel().setDuration(seconds)
    }

    /**
     * Switches back to LAST_STATES and leaves the stored brightness as it is.
     */
    override fun setLastStates() {
        getViewModel().setTurnOnSettingType(TurnOnSettingType.LAST_STATES)
    }

    /* TurnOnSettingListener: lighting settings */
    override fun getLightingState(): LightingTriggerState = LightingTriggerState(
            TurnOnSetLightingType.BRIGHTNESS,
            LightStateBean().apply { setBrightness(getViewModel().getBrightness()) })

    /**
     * The lowest preset equals the value getMinBrightness reports, 5.
     */
    override fun getBrightnessPresets(): List<Int> = listOf(5, 25, 50, 75, 100)

    override fun isCustomDurationEnabled(): Boolean = true

    override fun getMinBrightness(): Int = 5

    /**
     * Any lighting state selects CUSTOM, but brightness is taken only from a BRIGHTNESS state. Any
     * other type keeps the previously stored brightness.
     */
    override fun setLightingState(state: LightingTriggerState) {
        getViewModel().apply {
            setTurnOnSettingType(TurnOnSettingType.CUSTOM)
            if (state.type == TurnOnSetLightingType.BRIGHTNESS) setBrightness(
                state.lightStateBean.brightness)
        }
    }

    private val maxDuration: Int
        get() = 30
}
