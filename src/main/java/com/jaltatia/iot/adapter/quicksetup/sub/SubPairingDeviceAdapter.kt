/*
 * Lists devices found for pairing in a RecyclerView. Each row shows an icon looked up from the
 * device model, the model text as its subtitle and the MAC address formatted into its title.
 * setDevices replaces the whole list and redraws it, and setListener stores the listener that row
 * taps report to.
 */
package com.jaltatia.iot.adapter.quicksetup.sub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ItemSimpleDeviceInfoBinding
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.dorvidor.PairingDeviceInfo
import provisionee.ProvisioneeListener
import app.quicksetup.subdevice.SubDeviceUtils

class SubPairingDeviceAdapter(context: Context) :
    RecyclerView.Adapter<SubPairingDeviceAdapter.PairingDeviceVH>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val pairingDevices = mutableListOf<Any>()

    private var listener: ProvisioneeListener? = null
    override fun getItemCount() = pairingDevices.size

    override fun onBindViewHolder(holder: PairingDeviceVH, position: Int) {
        // Items are held as Any, so every element passed to setDevices must be a
        // PairingDeviceInfo; anything else throws ClassCastException here.
        holder.bind(pairingDevices[position] as PairingDeviceInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairingDeviceVH {
        val binding = ItemSimpleDeviceInfoBinding.inflate(inflater, parent, false)
        return PairingDeviceVH(binding)
    }

    fun setListener(listener: ProvisioneeListener) {
        this.listener = listener
    }

    fun setDevices(newData: List<Any>) {
        pairingDevices.clear()
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // stay hidden until setDevices is called again.
        pairingDevices.addAll(newData)
        notifyDataSetChanged()
    }

    inner class PairingDeviceVH(private val binding: ItemSimpleDeviceInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(deviceInfo: PairingDeviceInfo) {
            // The listener is read when the tap happens, so one set after binding still gets it;
            // with none set the tap does nothing.
            binding.root.setOnClickListener { view: View ->
                listener?.onDeviceClick(deviceInfo)
            }
            val deviceType = SubDeviceModel.fromValue(deviceInfo.deviceModel)
            val iconResId = SubDeviceUtils.getIconResId36(deviceType)
            binding.leftIcon.setImageResource(iconResId)
            binding.subtitleText.text = deviceInfo.deviceModel
            binding.titleText.apply {
                text = context.getString(R.string.mac_prefix, deviceInfo.mac)
            }
        }
    }
}
