/*
 * Offers "turn on" as the only trigger for an auto-off timer device. The turn-off option is
 * hidden. Whatever the user sees, the trigger is always written as the turn-on state.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.kasa

import android.view.View
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.databinding.FragmentKasaSwitchTriggerBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.kasa_android.R

class KasaAutoOffTimerTriggerFragment : DeviceTriggerBaseFragment<FragmentKasaSwitchTriggerBinding>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_kasa_switch_trigger

    override fun initView() {
        // Turn-on is preselected, and turn-off is hidden, so it is the only choice the user can
        // see.
        mBinding.rbTurnOn.isChecked = true
        mBinding.rbTurnOff.visibility = View.GONE
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        thingTrigger.stateReported = SmartTriggerDescriptions.createTurnOnReported()
    }

    /**
     * A saved trigger is ignored, because the view offers only turn-on.
     */
    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
    }
}
