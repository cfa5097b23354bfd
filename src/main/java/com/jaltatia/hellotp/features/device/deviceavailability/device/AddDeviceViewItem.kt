/*
 * Wraps a device model string and its AddDeviceViewType, and exposes the view type's image id, a
 * fixed index of 0 and the add-Kasa-device layout through MetricsSource.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.device

import app.metrics.MetricsSource
import app.resources4.DrawableIds
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType

class AddDeviceViewItem(private val deviceModel: String, private val addDeviceViewType: AddDeviceViewType) : MetricsSource {

    override fun getCount() = addDeviceViewType.primaryImageResId

    override fun getIndex() = 0

    override fun getLimit() = AddDeviceItemFactory.addKasaDeviceLayout

    /**
     * Evaluated on each read, but always returns the same drawable id.
     */
    val arrowIconResId: Int
        get() = DrawableIds.ic_add_device_arrow

    override fun getData() = addDeviceViewType

    fun getViewType() = addDeviceViewType

    fun getDeviceModel() = deviceModel
}
