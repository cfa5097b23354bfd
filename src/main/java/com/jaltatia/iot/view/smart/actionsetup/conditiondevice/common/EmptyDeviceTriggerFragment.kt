/*
 * Placeholder trigger screen for devices with no configurable trigger: it inflates an empty layout
 * and hides it. Both trigger callbacks do nothing, so the trigger is neither read nor changed
 * here.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.common

import android.view.View
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.databinding.LayoutEmptyBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.kasa_android.R

class EmptyDeviceTriggerFragment :
    DeviceTriggerBaseFragment<LayoutEmptyBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_empty
    }

    override fun initView() {
        super.initView()
        // Hidden after the base setup so the placeholder takes no visible space.
        mBinding.root.visibility  = View.GONE
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        // do nothing
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        // do nothing
    }

}
