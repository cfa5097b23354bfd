/*
 * Lets the user choose the hub's "in alarm" state as a trigger condition. The option is shown only
 * when the view model allows "in_alarm". A saved trigger is mapped back onto the radio group
 * through SmartTriggerDescriptions.isTriggerInAlarm. When the option is checked, the trigger is
 * rewritten as a single state check, in_alarm == true, with no event.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.hub

import android.view.View
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingStateReported
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerStateValue
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.databinding.FragmentIotHubTriggerBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.kasa_android.R

class IoTHubTriggerFragment : DeviceTriggerBaseFragment<FragmentIotHubTriggerBinding>() {

    companion object {
        fun newInstance(deviceIdMD5: String): IoTHubTriggerFragment {
            return IoTHubTriggerFragment().apply {
                setDeviceIdArguments(deviceIdMD5)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_iot_hub_trigger

    override fun initView() {
        updateRingVisibility()
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    private fun updateRingVisibility() {
        // The visibility check uses the key "in_alarm", the same key that buildInAlarmState
        // writes.
        mBinding.rbRingTrigger.visibility = if (triggerViewModel.shouldShowInAlarmTrigger("in_alarm")) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        if (thingTrigger == null) return
        // Only a trigger with reported state can be in alarm; an event-based trigger or one with
        // no state clears the selection.
        if (thingTrigger.stateReported != null) {
            if (SmartTriggerDescriptions.isTriggerInAlarm(thingTrigger)) {
                mBinding.radioGroup.check(mBinding.rbRingTrigger.id)
            } else {
                mBinding.radioGroup.clearCheck()
            }
        } else {
            mBinding.radioGroup.clearCheck()
        }
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        if (mBinding.radioGroup.checkedRadioButtonId == R.id.rb_ring_trigger) {
            // Event and state are exclusive here: the event is nulled so only the state condition
            // is stored.
            thingTrigger.event = null
            thingTrigger.stateReported = buildInAlarmState()
        }
    }

    /**
     * Builds one boolean equality condition: key "in_alarm", string value "true", type BOOL,
     * operator EQ, wrapped as the only entry of stateList.
     */
    private fun buildInAlarmState(): SmartThingStateReported {
        val state = SmartThingTriggerState().apply {
            key = "in_alarm"
            value = SmartThingTriggerStateValue("true")
            dataType = StateValueDataType.BOOL
            op = StateOperator.EQ
        }
        return SmartThingStateReported().apply {
            stateList = listOf(state)
        }
    }
}
