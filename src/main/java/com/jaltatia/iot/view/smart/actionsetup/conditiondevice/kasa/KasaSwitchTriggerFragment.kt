/*
 * Lets the user trigger on the device turning on or off. Which options appear depends on whether
 * this same device is already an action in the smart setup. A saved trigger restores the selection
 * through its first state entry. The checked option is written back as a ready-made on or off
 * reported state from SmartTriggerDescriptions.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.kasa

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingStateReported
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.databinding.FragmentKasaSwitchTriggerBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.iot.view.smart.utils.isStateOff
import com.jaltatia.kasa_android.R
import android.view.View
import android.widget.RadioButton

class KasaSwitchTriggerFragment : DeviceTriggerBaseFragment<FragmentKasaSwitchTriggerBinding>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_kasa_switch_trigger

    override fun initView() {
        // Default selection, so something is checked even if the loop below finds no visible
        // option.
        mBinding.rgTurnDevice.check(R.id.rb_turn_on)
        val selfAction = findDeviceAction()

        // Turn-on is hidden when the device is also an action that is not "off". Turn-off is
        // hidden whenever the device is already an action. For example, if the action turns the
        // device off, only turn-on shows. If the action turns it on, both options are hidden and
        // the default above stays checked.
        mBinding.rbTurnOn.visibility = if (isTurnOnAllowed(selfAction)) View.VISIBLE else View.GONE
        mBinding.rbTurnOff.visibility = if (isActionAbsent(selfAction)) View.VISIBLE else View.GONE

        // Select the first option that is still visible
        val childCount = mBinding.rgTurnDevice.childCount
        // Child order in the group sets priority. Turn-on wins when both options are visible.
        for (i in 0 until childCount) {
            val child = mBinding.rgTurnDevice.getChildAt(i)
            if (child is RadioButton && child.visibility == View.VISIBLE) {
                child.isChecked = true
                return
            }
        }
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        // If no button is checked, the trigger's state is left unchanged.
        when (mBinding.rgTurnDevice.checkedRadioButtonId) {
            R.id.rb_turn_off -> thingTrigger.stateReported = buildTurnOffState()
            R.id.rb_turn_on -> thingTrigger.stateReported = buildTurnOnState()
            else -> {}
        }
    }

    private fun buildTurnOnState(): SmartThingStateReported {
        return SmartTriggerDescriptions.createTurnOnReported()
    }

    private fun buildTurnOffState(): SmartThingStateReported {
        return SmartTriggerDescriptions.createTurnOffReported()
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        // Only the first state entry is examined. A null trigger, state, or list, or an empty
        // list, keeps the current selection.
        val selfState = thingTrigger?.stateReported?.stateList?.getOrNull(0) ?: return
        if (isOnState(selfState)) {
            // With Kotlin's toBoolean, only "true" in any letter case selects turn-on. Other data,
            // null data, or a null value selects turn-off.
            val isTurnOn = selfState.value?.data?.toBoolean() ?: false
            mBinding.rgTurnDevice.check(if (isTurnOn) R.id.rb_turn_on else R.id.rb_turn_off)
        }
    }

    private fun isActionAbsent(selfAction: SmartThingAction?): Boolean {
        return selfAction == null
    }

    private fun isTurnOnAllowed(selfAction: SmartThingAction?): Boolean {
        return selfAction == null || isStateOff(selfAction)
    }

    private fun isOnState(state: SmartThingTriggerState): Boolean {
        return state.key == "on"
                && state.dataType == StateValueDataType.BOOL
                && state.op == StateOperator.EQ
    }

    /**
     * Looks for this device among the setup's action things. It returns null when the container,
     * the setup info, the actions, or the device is missing, or when the list is empty.
     */
    private fun findDeviceAction(): SmartThingAction? {
        val actions =
            (getContainerFragment()?.getSetupViewModel()?.getSmartInfo())?.actionSetting?.things
        val device = getContainerFragment()?.getDevice()
        if (actions.isNullOrEmpty() || device == null) {
            return null
        }
        // Matches on thingName equal to deviceId. If several actions match, only the first is
        // used.
        return actions.firstOrNull { it.thingName == device.deviceId }
    }
}
