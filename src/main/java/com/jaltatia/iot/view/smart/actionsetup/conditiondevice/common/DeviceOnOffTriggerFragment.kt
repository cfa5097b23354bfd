/*
 * Lets the user choose whether a device trigger fires on the device turning on or turning off,
 * using a two-button radio group. initView checks the first visible button, so a choice exists
 * even when the stored trigger matches neither. applyThingTrigger reads the trigger's first
 * reported state and checks the matching button. onThingTriggerChanged writes the opposite way,
 * replacing stateReported with a prebuilt on or off description.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common

import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.databinding.FragmentKasaSwitchTriggerBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.kasa_android.R

/**
 * 自动化设备点选
 */
class DeviceOnOffTriggerFragment :
    DeviceTriggerBaseFragment<FragmentKasaSwitchTriggerBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_kasa_switch_trigger
    }

    override fun initView() {
        mBinding.rgTurnDevice.checkFirstVisibleRadioButton()
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        // Only the first reported state is examined; a null trigger, missing list or empty list
        // gives null and keeps the current selection.
        val state = thingTrigger?.stateReported?.stateList?.getOrNull(0)
        if (state?.isOnStateCondition() == true) {
            // A value that converts to true selects turn on; any other value, including a null
            // value or data, selects turn off.
            val checkedId = if (state.value?.data?.toBoolean() == true) turnOnId else turnOffId
            mBinding.rgTurnDevice.check(checkedId)
        }
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        // If no button is checked the id is -1, neither branch runs, and stateReported stays as it
        // was.
        when (mBinding.rgTurnDevice.checkedRadioButtonId) {
            R.id.rb_turn_off -> thingTrigger.stateReported = buildTurnOffState()
            R.id.rb_turn_on -> thingTrigger.stateReported = buildTurnOnState()
        }
    }

    private val turnOnId = R.id.rb_turn_on

    private val turnOffId = R.id.rb_turn_off

    private fun buildTurnOnState() = SmartTriggerDescriptions.createTurnOnReported()

    private fun buildTurnOffState() = SmartTriggerDescriptions.createTurnOffReported()

    /**
     * Only an equality test on the boolean "on" key counts; any other condition leaves the default
     * selection from initView.
     */
    private fun SmartThingTriggerState.isOnStateCondition(): Boolean {
        return key == "on" && dataType == StateValueDataType.BOOL && op == StateOperator.EQ
    }

    companion object {
        /**
         * Creates the fragment with the device id passed through setDeviceIdArguments.
         */
        fun newInstance(deviceIdMD5: String): DeviceOnOffTriggerFragment {
            return DeviceOnOffTriggerFragment().apply { setDeviceIdArguments(deviceIdMD5) }
        }
    }
}
