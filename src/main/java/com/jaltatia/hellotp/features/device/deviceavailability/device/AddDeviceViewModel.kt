/*
 * Holds one device row's data, with its image and text resource ids defaulting to those of its
 * AddDeviceViewType. The MetricsSource getters expose these values: count returns the image id,
 * index the primary text id, limit the layout the adapter uses as view type, and data the type
 * itself. showRedPoint is the only mutable field.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.device

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import app.metrics.MetricsSource
import app.resources4.DrawableIds
import app.resources4.StringIds

/**
 * Contains the device content for [AddDeviceFragment]
 */
data class AddDeviceViewModel internal constructor(
    val addDeviceViewType: AddDeviceViewType,
    val isNew: Boolean? = false,
    val primaryImageResId: Int = addDeviceViewType.primaryImageResId,
    val primaryTextResId: Int = addDeviceViewType.primaryDisplayStringResId,
    val secondaryTextResId: Int = addDeviceViewType.secondaryDisplayStringResId,
    var showRedPoint: Boolean = false
) : MetricsSource {

    override fun getCount(): Int = primaryImageResId

    override fun getIndex(): Int = primaryTextResId

    /**
     * The layout is always the same one, so AddDeviceAdapter always creates an AddDeviceViewHolder
     * for these rows.
     */
    override fun getLimit(): Int = AddDeviceItemFactory.addKasaDeviceLayout

    override fun getData(): AddDeviceViewType = addDeviceViewType

    fun getArrowResId() = DrawableIds.ic_add_device_arrow

    /**
     * Only an isNew of exactly true gives the label; false and null both return 0, which the view
     * holder treats as hidden.
     */
    fun getNewLabelResId() = if (isNew == true) StringIds.text_new else 0

}
