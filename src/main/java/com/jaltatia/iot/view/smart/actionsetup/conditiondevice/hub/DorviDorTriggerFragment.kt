/*
 * Lets the user choose a ring event as the device's trigger condition. The ring option is shown
 * only when the trigger view model allows "ringEvent". A saved trigger whose event is named
 * "ringEvent" re-checks that option. When the option is checked, the trigger becomes an event
 * trigger with no reported state.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.hub

import android.view.View
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.databinding.FragmentDorviDorTriggerBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.kasa_android.R

class DorviDorTriggerFragment : DeviceTriggerBaseFragment<FragmentDorviDorTriggerBinding>() {

    companion object {
        fun newInstance(deviceIdMD5: String): DorviDorTriggerFragment {
            return DorviDorTriggerFragment().apply {
                setDeviceIdArguments(deviceIdMD5)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_camera_hub_trigger

    override fun initView() {
        updateRingVisibility()
        // Runs after updateRingVisibility so the radio group is read with the ring option's final
        // visibility.
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    private fun updateRingVisibility() {
        mBinding.rbRingTrigger.visibility = if (triggerViewModel.shouldShowRingTrigger("ringEvent")) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        // A null trigger leaves the selection made in initView as it is.
        if (thingTrigger == null) return
        if (thingTrigger.event?.name == "ringEvent") {
            mBinding.radioGroup.check(mBinding.rbRingTrigger.id)
        } else {
            // Any other event name, or a trigger with no event, leaves nothing checked.
            mBinding.radioGroup.clearCheck()
        }
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        // If nothing is checked (checkedRadioButtonId is -1), the trigger is not modified.
        if (mBinding.radioGroup.checkedRadioButtonId == R.id.rb_ring_trigger) {
            thingTrigger.event = ThingEventParams("ringEvent")
            // Clears any state condition left from an earlier choice, so only the ring event
            // remains.
            thingTrigger.stateReported = null
        }
    }
}
