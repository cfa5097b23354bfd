/*
 * Lists devices together with how many groups each one belongs to. Each row shows the name, icon,
 * strip position name and group count, and it reads to accessibility services as a single button
 * description. Tapping a row passes that device's id to the listener registered with setListener.
 * replaceData swaps the whole list and then rebinds every row.
 */
package com.jaltatia.iot.kasadevices.powerstrip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.databinding.LayoutPowerStripGroupSettingItemBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

class PowerStripGroupSettingAdapter(context: Context) :
    RecyclerView.Adapter<PowerStripGroupSettingAdapter.PowerStripGroupSettingHolder>() {
    /**
     * lateinit without a default value, and checked at tap time, so setListener may be called
     * before or after the rows are bound.
     */
    private lateinit var listener: DeviceIdListener
    private val inflater = LayoutInflater.from(context)
    private val groupItems = mutableListOf<DeviceGroupInfo>()

    interface DeviceIdListener {
        fun onDeviceIdSelected(deviceId: String)
    }

    override fun getItemCount(): Int = groupItems.size

    override fun onBindViewHolder(
        holder: PowerStripGroupSettingHolder,
        position: Int,
    ) {
        val deviceGroupInfo = groupItems[position]
        holder.bind(deviceGroupInfo)
        // A fresh listener is set on every bind, and it captures this position's item, so a
        // recycled row reports the device it currently shows.
        holder.itemView.setOnClickListener { itemView: View ->
            if (this::listener.isInitialized) {
                val deviceId: String = deviceGroupInfo.baseALIoTDevice.getDeviceId()
                listener.onDeviceIdSelected(deviceId)
            }
        }
        holder.itemView.defaultDelegate().asButton()
    }

    inner class PowerStripGroupSettingHolder(mBinding: LayoutPowerStripGroupSettingItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        private val binding = mBinding


        fun bind(deviceGroupInfo: DeviceGroupInfo) {
            binding.textDeviceName.text = DeviceIconUtils.getDeviceDisplayName(binding.root.context,
                deviceGroupInfo.baseALIoTDevice)
            DeviceIconUtils.setDeviceIconResource(binding.root.context,
                deviceGroupInfo.baseALIoTDevice,
                binding.imageDeviceIcon)
            binding.imageDeviceIcon.isActivated = true // always active
            // Shows the raw count, so zero appears as "0" even though the description below uses a
            // different wording for it.
            binding.textGroupCount.text = deviceGroupInfo.groupCount.toString()

            // get strip order & strip display name
            val stripOrder =
                DeviceUtils2.getPowerStripPosition(deviceGroupInfo.baseALIoTDevice)
            // Builds the strip label from the device type plus its position. It is separate from
            // the device's own name shown above.
            val stripDisplayName =
                DeviceUtils2.getDeviceDisplayName(
                    deviceGroupInfo.baseALIoTDevice.getDeviceType(),
                    stripOrder)
            binding.textStripName.text = stripDisplayName

            // read name, strip and group membership as one description
            binding.clGroup.defaultDelegate().asButton()
                .description {
                    // Reads the two texts set earlier in bind, so this must stay after they are
                    // assigned. The third part is the group wording chosen from groupCount.
                    joinStrings(
                        binding.textDeviceName.text.toString(),
                        binding.textStripName.text.toString(),
                        if (deviceGroupInfo.groupCount > 0) {
                            if (deviceGroupInfo.groupCount == 1) {
                                itemView.context.getString(R.string.desc_added_to_group,
                                    deviceGroupInfo.groupCount)
                            } else {
                                itemView.context.getString(R.string.desc_added_to_groups,
                                    deviceGroupInfo.groupCount)
                            }
                        } else {
                            itemView.context.getString(R.string.setting_group_item_0)
                        })
                }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PowerStripGroupSettingHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = LayoutPowerStripGroupSettingItemBinding.inflate(inflater, parent, false)
        return PowerStripGroupSettingHolder(binding)
    }


    /**
     * addAll copies the elements into this list, so later changes to the caller's list do not show
     * until replaceData is called again.
     */
    fun replaceData(data: List<DeviceGroupInfo>) {
        groupItems.clear()
        groupItems.addAll(data)
        notifyDataSetChanged()
    }


    fun setListener(listener: DeviceIdListener) {
        this.listener = listener
    }

    /**
     * Pairs a device with its group count. Being a data class, it compares by both values.
     */
    data class DeviceGroupInfo(
        val baseALIoTDevice: BaseALIoTDevice,
        val groupCount: Int,
    )
}
