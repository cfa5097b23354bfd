/*
 * Shared base for camera action detail pages. It lazily builds a CameraControlViewModel scoped to
 * the fragment and keyed by getDeviceIdMd5, and turns on the container's Done button when the view
 * is set up.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.view.smart.actionsetup.taskdevice.DeviceControlBaseFragment
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel

abstract class CameraControlBaseFragment<VDB : ViewDataBinding> : DeviceControlBaseFragment<VDB>() {

    /**
     * The JVM name keeps this property's getter from clashing with the overridden getViewModel().
     * The model is built on first access, so getDeviceIdMd5 must already work by then.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: CameraControlViewModel by lazy { createViewModel(this) }

    companion object {
        private fun createViewModel(fragment: CameraControlBaseFragment<*>): CameraControlViewModel {
            val deviceIdMd5 = fragment.getDeviceIdMd5()
            val factory = CameraViewModelFactory(fragment, deviceIdMd5)
            return ViewModelProvider(fragment, factory).get(CameraControlViewModel::class.java)
        }
    }

    override fun getViewModel(): CameraControlViewModel {
        return viewModel
    }

    override fun initView() {
        getContainerFragment()?.setDoneVisible(true)
    }
}
