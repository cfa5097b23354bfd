/*
 * Feeds the preconfigured-device list. Each view model's viewType picks one of three view-holder
 * classes, all built on the same inflated item layout, and binding is handed to the holder's bind.
 * setViewModels replaces the list as a whole.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import res.LayoutIds

import com.jaltatia.hellotp.features.device.DeviceImageResolver
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.smarthome.model.PortraitManager

class PreconfiguredDevicesAdapter(viewModels: List<PreconfiguredDevicesViewModel>) : RecyclerView.Adapter<AbstractPreconfiguredDeviceViewHolder>() {

    companion object {
        private val logTag = PreconfiguredDevicesAdapter::class.java.simpleName
    }

    private var viewModels : List<PreconfiguredDevicesViewModel> = viewModels

    override fun getItemCount(): Int = viewModels.size

    override fun getItemViewType(position: Int): Int = viewModels[position].viewType

    /**
     * Only swaps the list reference; no notify call is made here.
     */
    fun setViewModels(viewModels: List<PreconfiguredDevicesViewModel>) {
        this.viewModels = viewModels
    }

    /**
     * Returns null instead of throwing for an out-of-range position, after logging a warning,
     * while onBindViewHolder indexes the list directly.
     */
    fun getViewModel(position: Int) = try {
        viewModels[position]
    } catch (e: IndexOutOfBoundsException) {
        AppLog.warn(logTag, e.message)
        null
    }

    override fun onBindViewHolder(holder: AbstractPreconfiguredDeviceViewHolder, position: Int) {
        holder.bind(viewModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractPreconfiguredDeviceViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.view_preconfigured_device_item, parent, false)
        // 1: FFS device, 2: GSS device, anything else: TP device
        return when (viewType) {
            1 -> {
                PreconfiguredFFSDeviceViewHolder(itemView)
            }
            2 -> {
                PreconfiguredGSSDeviceViewHolder(itemView)
            }
            else -> {
                // Only the TP holder takes an image resolver, which is built anew for each holder
                // from the item view's context.
                val resolver = DeviceImageResolver(PortraitManager.create(itemView.context), itemView.context.resources, itemView.context)
                PreconfiguredTPDeviceViewHolder(itemView, resolver)
            }
        }
    }

}
