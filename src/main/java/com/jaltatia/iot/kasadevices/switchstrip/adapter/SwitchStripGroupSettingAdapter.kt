/*
 * Shows a list of devices, each with the number of groups it has been added to, and reports taps
 * on a row to a listener as that device's id. setDevices replaces the whole list and redraws every
 * row. Each bind fills the row's name, icon, group count and channel name, and sets the
 * accessibility description from that bound text. The click handler is set again on every bind, so
 * it always carries the current row's device.
 */
package com.jaltatia.iot.kasadevices.switchstrip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.iot.query.IoTDeviceQuery
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.databinding.LayoutPowerStripGroupSettingItemBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

class SwitchStripGroupSettingAdapter(context: Context) : RecyclerView.Adapter<SwitchStripGroupSettingAdapter.SwitchStripGroupSettingHolder>() {
    /**
     * Owned by the adapter and replaced in full by setDevices, so the list passed in can change
     * afterwards without affecting the rows.
     */
    private val items = mutableListOf<DeviceGroupInfo>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays null until setListener is called, and row taps are ignored until then.
     */
    private var listener: DeviceClickListener? = null

    data class DeviceGroupInfo(val baseALIoTDevice: BaseALIoTDevice, val groupCount: Int)

    interface DeviceClickListener {
        fun onDeviceClicked(deviceId: String)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SwitchStripGroupSettingHolder, position: Int) {
        val deviceGroupInfo = items[position]
        holder.bind(deviceGroupInfo)
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnClickListener { v: View? ->
            listener?.onDeviceClicked(deviceGroupInfo.baseALIoTDevice.deviceId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchStripGroupSettingHolder {
        val binding = LayoutPowerStripGroupSettingItemBinding.inflate(inflater, parent, false)
        return SwitchStripGroupSettingHolder(binding)
    }

    fun setDevices(data: List<DeviceGroupInfo>) {
        items.clear()
        items.addAll(data)

        // The whole list is replaced, so every row is redrawn rather than only the changed ones.
        notifyDataSetChanged()
    }

    fun setListener(listener: DeviceClickListener) {
        this.listener = listener
    }

    inner class SwitchStripGroupSettingHolder(private val binding: LayoutPowerStripGroupSettingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the name and channel text back from the views, so it depends on bind having set
         * them first. Because the description is passed as a lambda, the text is read only when it
         * is needed.
         */
        private fun buildDescription(holder: SwitchStripGroupSettingHolder, deviceGroupInfo: DeviceGroupInfo): String {
            val childItemName = holder.binding.textDeviceName.text.toString()
            val roomName = holder.binding.textStripName.text.toString()
            // A count of 0, or any negative count, uses setting_group_item_0. A count of 1 uses
            // the singular string with 1, and a count of 3 uses the plural string with 3.
            val addedToGroup = if (deviceGroupInfo.groupCount > 0) {
                if (deviceGroupInfo.groupCount == 1) {
                    holder.itemView.context.getString(R.string.desc_added_to_group, deviceGroupInfo.groupCount)
                } else {
                    holder.itemView.context.getString(R.string.desc_added_to_groups, deviceGroupInfo.groupCount)
                }
            } else {
                holder.itemView.context.getString(R.string.setting_group_item_0)
            }
            return joinStrings(childItemName, roomName, addedToGroup)
        }

        fun bind(deviceGroupInfo: DeviceGroupInfo) {
            binding.textDeviceName.text = DeviceIconUtils.getDeviceDisplayName(binding.root.context, deviceGroupInfo.baseALIoTDevice)
            DeviceIconUtils.setDeviceIconResource(binding.root.context, deviceGroupInfo.baseALIoTDevice, binding.imageDeviceIcon)
            binding.imageDeviceIcon.isActivated = true
            binding.textGroupCount.text = deviceGroupInfo.groupCount.toString()
            // The channel label comes from the device type together with its channel index on the
            // strip, and it is shown in the strip-name view.
            val channelName = DeviceUtils2.getDeviceDisplayName(
                deviceGroupInfo.baseALIoTDevice.deviceType,
                IoTDeviceQuery.getChannelIndex(deviceGroupInfo.baseALIoTDevice),
            )
            binding.textStripName.text = channelName

            binding.clGroup.defaultDelegate().description { buildDescription(this, deviceGroupInfo) }
        }

    }
}
