/*
 * Bottom-sheet base fragment that reads a device id string from its arguments in onCreate and
 * exposes it read-only to subclasses, and splits view setup into onBeforeViewReady then
 * onViewReady after the superclass's onViewCreated. Callers set the id with attachDeviceIdMD5
 * before onCreate runs.
 */
package com.jaltatia.iot.devicecommon.view.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment

abstract class IoTMVVMBaseBottomSheetFragment<VDB : ViewDataBinding> : BaseBottomSheetFragment<VDB>() {
    private var isViewCreated = false
    protected var deviceIdMD5 = ""
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key yield an empty string, not null.
        deviceIdMD5 = (arguments?.getString(deviceIdMD5ARG)).orEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        onBeforeViewReady()
        onViewReady()
    }

    open fun onBeforeViewReady() {}
    open fun onViewReady() {}

    companion object {
        private const val deviceIdMD5ARG = "device_id_md5"

        fun IoTMVVMBaseBottomSheetFragment<*>.attachDeviceIdMD5(deviceIdMD5: String): IoTMVVMBaseBottomSheetFragment<*> {
            // Reuses any existing arguments bundle, keeping its other entries.
            with(arguments ?: Bundle()) {
                putString(deviceIdMD5ARG, deviceIdMD5)
                this@attachDeviceIdMD5.arguments = this
            }
            return this
        }
    }
}
