/*
 * Sets up an action screen that can only switch a device off. The view pre-selects turn-off and
 * hides turn-on, and each action change writes on=false as the desired state. Instances come from
 * newInstance, so the device id arguments are set before use.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.kasa

import android.view.View
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.FragmentKasaSwitchTriggerBinding
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.kasa_android.R

class KasaAutoOffTimerActionFragment : DeviceControlBaseFragment<FragmentKasaSwitchTriggerBinding>() {
    override fun getLayoutId() = R.layout.fragment_kasa_switch_trigger

    override fun initView() {
        mBinding.rbTurnOff.isChecked = true
        mBinding.rbTurnOn.visibility = View.GONE
    }

    override fun initContent(thingAction: SmartThingAction?) {

    }

    override fun onThingActionChanged(thingAction: SmartThingAction) {
        // Replaces any earlier desired-state map with this one entry, whatever the incoming action
        // held.
        thingAction.stateDesired = mapOf("on" to false)
    }

    companion object {
        fun newInstance(deviceIdMD5: String): KasaAutoOffTimerActionFragment {
            val fragment = KasaAutoOffTimerActionFragment()
            fragment.setDeviceIdArguments(deviceIdMD5)
            return fragment
        }
    }
}
