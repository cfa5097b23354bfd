/*
 * Displays a list of devices in a RecyclerView, one row per device showing its name. Callers hand
 * over the list through setDevices, which replaces the whole list and redraws every row;
 * onBindViewHolder then casts each entry back to BaseALIoTDevice for its holder.
 */
package com.jaltatia.iot.view.group.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemGroupFuncFailedDeviceBinding
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class FailedDeviceAdapter constructor(private val context: Context) :
    RecyclerView.Adapter<FailedDeviceAdapter.FailedDeviceViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until setDevices is called.
     */
    private var devices: List<*> = emptyList<Any>()

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: FailedDeviceViewHolder, position: Int) {
        holder.bind(devices[position] as BaseALIoTDevice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FailedDeviceViewHolder {
        val binding: ItemGroupFuncFailedDeviceBinding =
            ItemGroupFuncFailedDeviceBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        return FailedDeviceViewHolder(
            binding
        )
    }

    fun setDevices(failedDeviceList: MutableList<BaseALIoTDevice>) {
        this.devices = failedDeviceList
        // Redraws all rows, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    class FailedDeviceViewHolder(private val binding: ItemGroupFuncFailedDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(device: BaseALIoTDevice) {
            binding.deviceText.setContent(device.deviceName)
        }
    }
}
