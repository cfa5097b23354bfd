/*
 * Supplies the trigger items a switch device offers, for the parent fragment to show. Single click
 * is added with no enabled flag or reason. Double click depends on SmartTriggerDescriptions' check
 * for this device's id hash. newInstance stores that id through setDeviceIdArguments.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.switches

import com.jaltatia.iot.model.smart.DeviceTriggerSingleChoiceBean
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common.DeviceTriggerSingleChoiceFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.kasa_android.R

class SwitchTriggerFragment : DeviceTriggerSingleChoiceFragment() {

    override fun createTriggerItems(): MutableList<DeviceTriggerSingleChoiceBean> {
        val triggerItems = ArrayList<DeviceTriggerSingleChoiceBean>()
        addTriggerItem(
            triggerItems,
            "singleClick",
            SmartTriggerDescriptions.getSingleClickDescription(triggerViewModel.deviceType())
        )
        // When the check fails, the double-click item is still listed but disabled with an
        // explanatory string. When it passes, the reason is null.
        val enable = SmartTriggerDescriptions.isDoubleClickEventEnabled(getDeviceIdMd5())
        addTriggerItem(
            triggerItems,
            "doubleClick",
            SmartTriggerDescriptions.getDoubleClickDescription(triggerViewModel.deviceType()),
            enabled = enable,
            disableReason = if (enable) null else getString(R.string.smart_action_double_click_disabled)
        )
        return triggerItems
    }

    companion object {
        fun newInstance(deviceIdMD5: String): SwitchTriggerFragment {
            val fragment = SwitchTriggerFragment()
            fragment.setDeviceIdArguments(deviceIdMD5)
            return fragment
        }
    }
}
