/*
 * Builds the single-choice list of sensor event triggers and, for the rotation choices, the extra
 * state condition sent with the trigger. createTriggerItems adds one item per event id, and
 * doubleClick stays listed but disabled when the per-device check fails. The two rotation items
 * share the id "rotation" and differ only in the direction stored as their state. buildParamList
 * reads that state back into a rotate_deg condition and returns null for every other id.
 * newInstance stores the device id argument the base fragment reads.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.sensor

import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerStateValue
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common.DeviceTriggerSingleChoiceFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.enumerate.EnumRotateDirection

class SensorEventTriggerFragment : DeviceTriggerSingleChoiceFragment() {
    override fun createTriggerItems(): MutableList<DeviceTriggerSingleChoiceBean> {
        val items = mutableListOf<DeviceTriggerSingleChoiceBean>()
        addTriggerItem(items, "motion", getString(R.string.smart_trigger_motion_detected))
        addTriggerItem(items, "open", getString(R.string.smart_trigger_open))
        addTriggerItem(items, "close", getString(R.string.smart_trigger_close))
        addTriggerItem(items, "keepOpen", getString(R.string.smart_trigger_keep_open_one_minute_v2))
        addTriggerItem(
            items, "singleClick",
            SmartTriggerDescriptions.getSingleClickDescription(triggerViewModel.deviceType())
        )
        // Enablement is looked up by the device id md5; when false, the item carries a disable
        // reason string instead of null.
        val doubleClickEnable = SmartTriggerDescriptions.isDoubleClickEventEnabled(getDeviceIdMd5())
        addTriggerItem(
            items, "doubleClick",
            SmartTriggerDescriptions.getDoubleClickDescription(triggerViewModel.deviceType()),
            enabled = doubleClickEnable,
            disableReason = if (doubleClickEnable) null else getString(R.string.smart_action_double_click_disabled)
        )
        // Both rotation items use the same trigger id, so the state passed here is the only thing
        // buildParamList can use to tell them apart.
        addTriggerItem(
            items, "rotation", getString(R.string.smart_trigger_rotate_clockwise_full_title),
            state = EnumRotateDirection.CLOCKWISE
        )
        addTriggerItem(
            items, "rotation", getString(R.string.smart_trigger_rotate_anticlockwise_full_title),
            state = EnumRotateDirection.ANTICLOCKWISE
        )
        addTriggerItem(items, "waterLeak", getString(R.string.water_leak_detected))
        addTriggerItem(items, "waterDry", getString(R.string.water_leak_solved))
        return items
    }

    override fun buildParamList(triggerItem: DeviceTriggerSingleChoiceBean): List<SmartThingTriggerState>? {
        return when (triggerItem.triggerId) {
            "rotation" -> {
                // Any data other than ANTICLOCKWISE, including null, is treated as clockwise.
                val clockwise = triggerItem.data != EnumRotateDirection.ANTICLOCKWISE
                listOf(createRotateState(clockwise))
            }

            else -> null
        }
    }

    /**
     * The sign of rotate_deg selects the direction: clockwise becomes rotate_deg > 0 and
     * anticlockwise becomes rotate_deg < 0, both compared as INT against "0".
     */
    private fun createRotateState(clockwise: Boolean): SmartThingTriggerState {
        return SmartThingTriggerState().apply {
            value = SmartThingTriggerStateValue("0")
            dataType = StateValueDataType.INT
            key = "rotate_deg"
            op = if (clockwise) {
                StateOperator.GT
            } else {
                StateOperator.LT
            }
        }
    }

    companion object {
        fun newInstance(deviceIdMD5: String) = SensorEventTriggerFragment().apply {
            setDeviceIdArguments(deviceIdMD5)
        }
    }
}
