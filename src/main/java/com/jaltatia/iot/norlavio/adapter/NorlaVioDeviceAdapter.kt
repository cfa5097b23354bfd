/*
 * Shows a list of ThingInfo entries in a RecyclerView as rows holding a device name and picture.
 * setItems replaces the adapter's own copy of the list and redraws every row. Each row's holder
 * resolves a device for its entry and passes that device to DeviceIconUtils for both the text and
 * the image.
 */
package com.jaltatia.iot.norlavio.adapter

import appcontext.AppContextHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.iot.databinding.ItemNorlaVioDeviceBinding
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.util5.JsonUtils2

class NorlaVioDeviceAdapter : RecyclerView.Adapter<NorlaVioDeviceAdapter.NorlaVioDeviceViewHolder>() {

    /**
     * Resolved once, when the adapter is built, for the account context that is current at that
     * moment.
     */
    private val mTPIoTClientManager by ClientManagerDelegate(AppContextHolder.getCurrentAccountContext())
    private val items = ArrayList<ThingInfo>()

    fun setItems(items: List<ThingInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NorlaVioDeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NorlaVioDeviceViewHolder {
        val binding = ItemNorlaVioDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NorlaVioDeviceViewHolder(binding)
    }

    inner class NorlaVioDeviceViewHolder(private val binding: ItemNorlaVioDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(thingInfo: ThingInfo) {
            // Prefer the known device; otherwise build one from the thing info
            var device = TPIoTClientManager.findDevice(JsonUtils2.getStringOrEmpty(thingInfo.thingName))
            // A ThingInfo with no matching known device still gets a row, using a device built
            // from the entry itself.
            if (device == null) {
                device = DeviceUtils.createDevice(thingInfo)
            }
            // The name and the picture come from the same device object, so both describe the same
            // device.
            binding.deviceName.text = DeviceIconUtils.getDeviceDisplayName(itemView.context, device)
            DeviceIconUtils.setDeviceIconResource(itemView.context, device, binding.deviceImage)
        }
    }

}
