package com.jaltatia.iot.view.smart.actionsetup.taskdevice.energy

import android.view.View
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentGroupControlBinding
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.kasa_android.R

/**
 * Turns a thermostat on or off as an action. As for thermostat groups, "on" is written as
 * frost_protection_on = false and "off" as frost_protection_on = true. Shares the group control
 * layout; the container fragment gives the page its toolbar.
 */
class ThermostatControlFragment : DeviceControlBaseFragment<FragmentGroupControlBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_group_control

    override fun initView() {
        mBinding.root.findViewById<View>(R.id.toolbar)?.visibility = View.GONE
    }

    /** With neither button checked, the action's stateDesired is left untouched. */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
        when (mBinding.rgTurnGroup.checkedRadioButtonId) {
            R.id.rb_turn_on -> thingAction.stateDesired = mutableMapOf<String, Any>("frost_protection_on" to false)
            R.id.rb_turn_off -> thingAction.stateDesired = mutableMapOf<String, Any>("frost_protection_on" to true)
            else -> {}
        }
    }

    override fun initContent(thingAction: SmartThingAction?) {
        val frostProtectionOn = thingAction?.stateDesired?.get("frost_protection_on") as? Boolean ?: return
        mBinding.rgTurnGroup.check(if (frostProtectionOn) R.id.rb_turn_off else R.id.rb_turn_on)
    }

    companion object {
        fun newInstance(deviceIdMD5: String): ThermostatControlFragment {
            val fragment = ThermostatControlFragment()
            fragment.setDeviceIdArguments(deviceIdMD5)
            return fragment
        }
    }
}
