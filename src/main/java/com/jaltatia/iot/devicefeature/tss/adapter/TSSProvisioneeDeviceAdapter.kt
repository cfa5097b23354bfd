/*
 * Shows provisionee devices in a RecyclerView, with an image and a display name that
 * TSSQuickSetupHelper derives from each DeviceProvisioneeInfoResult. A tap looks the device up by
 * the row's current position and hands it to the ProvisioneeListener.
 */
package com.jaltatia.iot.devicefeature.tss.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.iot.databinding.ItemTssProvisioneeDeviceBinding
import com.jaltatia.iot.devicefeature.tss.utils.TSSQuickSetupHelper
import provisionee.ProvisioneeListener

class TSSProvisioneeDeviceAdapter :
    RecyclerView.Adapter<TSSProvisioneeDeviceAdapter.TSSProvisioneeDeviceViewHolder>() {
    private val items: MutableList<DeviceProvisioneeInfoResult> = mutableListOf()
    private var listener: ProvisioneeListener? = null

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: TSSProvisioneeDeviceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TSSProvisioneeDeviceViewHolder {
        return TSSProvisioneeDeviceViewHolder(
            ItemTssProvisioneeDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class TSSProvisioneeDeviceViewHolder(private val binding: ItemTssProvisioneeDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DeviceProvisioneeInfoResult) {
            // The helper returns a drawable resource id for the device's category, not a Bitmap.
            binding.deviceImage.setImageResource(TSSQuickSetupHelper.getDeviceCategory(item))
            binding.deviceName.text = TSSQuickSetupHelper.getDisplayName(item)
            itemView.setOnClickListener {
                // Read at click time rather than at bind time, because rows can move after
                // binding.
                val position = bindingAdapterPosition
                // The position can be -1 or stale while a row is being removed; those taps are
                // ignored.
                if (position !in items.indices) return@setOnClickListener

                listener?.onDeviceClick(items[position])
            }
        }
    }
}
