/*
 * Base fragment for device trigger setup screens. Callers store one trigger and a list of triggers
 * on it, and when its view is created both are handed to hooks that a subclass overrides. A view
 * model scoped to the fragment is built on first use by a factory given getDeviceIdMd5().
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.iot.viewmodel.smart.conditiondevice.DeviceTriggerBaseViewModel
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

abstract class DeviceTriggerBaseFragment<VDB : ViewDataBinding> : IoTMVVMBaseFragment<VDB>() {
    companion object {
        private fun <VDB : ViewDataBinding> createViewModel(f: DeviceTriggerBaseFragment<VDB>): DeviceTriggerBaseViewModel =
            ViewModelProvider(
                f,
                TPBaseDeviceViewModelFactory(f, f.getDeviceIdMd5())
            )[DeviceTriggerBaseViewModel::class.java]
    }

    /**
     * Lazy, so ViewModelProvider and getDeviceIdMd5() run only when triggerViewModel is first
     * read, not when the fragment is constructed.
     */
    private val viewModelLazy = lazy { createViewModel(this) }
    private var thingTrigger: SmartThingTrigger? = null
    private val thingTriggers: ArrayList<SmartThingTrigger> = ArrayList()

    /**
     * Only stores the value; the subclass receives it in onViewCreated, so a call made after that
     * is not applied until the view is created again.
     */
    fun setThingTrigger(thingTrigger: SmartThingTrigger?) {
        this.thingTrigger = thingTrigger
    }

    protected open fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
    }

    fun setThingTriggers(thingTriggers: List<SmartThingTrigger>) {
        // Clearing first makes each call replace the held triggers rather than append to them.
        this.thingTriggers.clear()
        this.thingTriggers.addAll(thingTriggers)
    }

    protected open fun applyThingTriggers(thingTriggers: List<SmartThingTrigger>) {
    }

    // Hands the triggers set before the view existed to the subclass.
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyThingTrigger(thingTrigger)
        applyThingTriggers(thingTriggers)
    }

    protected open val triggerViewModel: DeviceTriggerBaseViewModel
        get() {
            // Reading through the lazy delegate returns the same instance on every get.
            val viewModel by viewModelLazy
            return viewModel
        }

    protected fun getThingTrigger(): SmartThingTrigger? {
        return thingTrigger
    }

    open fun buildThingTriggers(thingTriggerInitializer: () -> SmartThingTrigger): List<SmartThingTrigger>? {
        return null
    }

    open fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
    }

    open fun getTriggerDescription(): String? {
        return null
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    protected fun getContainerFragment(): DeviceTriggerContainerFragment? {
        // Null when there is no parent fragment or the parent is of another type.
        return parentFragment as? DeviceTriggerContainerFragment
    }
}
