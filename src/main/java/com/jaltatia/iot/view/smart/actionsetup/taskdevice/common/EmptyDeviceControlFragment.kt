/*
 * Fills the device-control slot for actions that need no controls. Both action callbacks are
 * empty, so no SmartThingAction passed in ever changes the hidden view.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.common

import android.view.View
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.databinding.LayoutEmptyBinding
import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.kasa_android.R

/**
 * Device control fragment without content; its root view is hidden.
 */
class EmptyDeviceControlFragment : DeviceControlBaseFragment<LayoutEmptyBinding>() {

    override fun getLayoutId(): Int = R.layout.layout_empty

    override fun initView() {
        super.initView()
        mBinding.apply {
            root.visibility = View.GONE
        }
    }

    /**
     * Changes are ignored, so the hidden layout stays as it is for any action.
     */
    override fun onThingActionChanged(thingAction: SmartThingAction) {
    }

    override fun initContent(thingAction: SmartThingAction?) {

    }

}
