/*
 * Base for device control pages that edit one SmartThingAction. The action is handed in through
 * setThingAction and passed to initContent once the view exists. For initContent to see the
 * action, setThingAction must therefore be called before onViewCreated. The view model is created
 * lazily, scoped to this fragment, through a factory keyed by getDeviceIdMd5.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.iot.viewmodel.smart.taskdevice.DeviceControlBaseViewModel
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

abstract class DeviceControlBaseFragment<VDB : ViewDataBinding> : IoTMVVMBaseFragment<VDB>() {

    private var thingAction: SmartThingAction? = null
    /**
     * Renames the property getter so it does not clash on the JVM with the open getViewModel()
     * method.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: DeviceControlBaseViewModel by lazy {
        createViewModel()
    }

    private fun createViewModel(): DeviceControlBaseViewModel {
        val factory = TPBaseDeviceViewModelFactory(this, getDeviceIdMd5())
        return ViewModelProvider(this, factory).get(DeviceControlBaseViewModel::class.java)
    }

    /**
     * Does not consume the back press.
     */
    override fun onBackPressed(): Boolean = false

    /**
     * Final, so subclasses put their setup in initContent, which receives whatever action was set
     * beforehand.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContent(thingAction)
    }

    protected abstract fun initContent(action: SmartThingAction?)

    protected open fun getViewModel(): DeviceControlBaseViewModel = viewModel

    protected fun getThingAction(): SmartThingAction? = thingAction

    /**
     * Null when the parent fragment is not a DeviceControlContainerFragment.
     */
    protected fun getContainerFragment(): DeviceControlContainerFragment? {
        return parentFragment as? DeviceControlContainerFragment
    }

    fun setThingAction(action: SmartThingAction?) {
        thingAction = action
    }

    abstract fun onThingActionChanged(action: SmartThingAction)
}
