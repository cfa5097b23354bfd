/*
 * Wraps a BaseALIoTDevice as an IotDevice list-row model that carries a display name, a subtitle,
 * and pending and highlighted flags. Online state and id come from the wrapped device. Equality
 * and hashing use only that device, so two models with different names or flags compare equal.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import app.device3.IotDevice

class TapoDeviceListItemViewModel(private val device: BaseALIoTDevice) : IotDevice {
    private var name: String? = null
    var subtitle: String? = null
    var isPending = false
    var isHighlighted = false

    fun setName(name: String?) {
        this.name = name
    }

    override fun isOnline() = device.isOnline()

    override fun getBaseDevice() = device

    override fun getId(): String = baseDevice.deviceId

    /**
     * A name that was never set, or was set to null, reads as an empty string.
     */
    override fun getName(): String = name ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals this class.
        if (other == null || javaClass != other.javaClass) return false

        val viewModel = other as TapoDeviceListItemViewModel

        return baseDevice == viewModel.baseDevice
    }

    override fun hashCode(): Int {
        return baseDevice.hashCode()
    }

    companion object {
        @JvmStatic
        fun create(device: BaseALIoTDevice, name: String?, subtitle: String?,
                   pending: Boolean, highlighted: Boolean): TapoDeviceListItemViewModel {
            // Sets all four display fields in one call. It can assign name directly because
            // companion code may read and write the private field.
            val viewModel = TapoDeviceListItemViewModel(device)

            // Set view model fields
            viewModel.name = name
            viewModel.subtitle = subtitle
            viewModel.isPending = pending
            viewModel.isHighlighted = highlighted

            return viewModel
        }
    }
}
