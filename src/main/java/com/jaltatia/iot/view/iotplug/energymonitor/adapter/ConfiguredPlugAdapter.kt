/*
 * Shows a single-choice list of plugs headed by a custom entry. setData copies the given items and
 * inserts an item with no device at index 0, which onBindViewHolder always draws as the custom
 * row. Every other row shows its device's name, icon and room. A tap on any row clears every
 * checked flag, checks that row and rebinds the whole list, and getSelectedDeviceIdMD5 then reads
 * the chosen device id.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.kasa_android.R
import n10.ConfiguredPlugItem

class ConfiguredPlugAdapter(private val context: Context) :
    RecyclerView.Adapter<SyncViewHolder>() {

    private val items: MutableList<ConfiguredPlugItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Takes the first checked item; when that is the custom row, its null device makes the result
     * null, as does having no checked item at all.
     */
    fun getSelectedDeviceIdMD5(): String? {
        return items.find { it.isChecked }?.device?.deviceIdMD5
    }

    /**
     * Holders are recycled, so every bind first hides the checkbox, status text and offline card
     * and restores the checked icon before applying row-specific state.
     */
    fun SyncViewHolder.resetSyncViews() {
        checkBox.visibility = View.GONE
        syncStatusText.visibility = View.GONE
        offlineCard.visibility = View.GONE
        syncStatusIcon.setImageResource(R.drawable.tplink_ic_checkbox_checked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyncViewHolder {
        val itemLayout =
            LayoutInflater.from(context).inflate(R.layout.item_sync_to_plug, parent, false)
        return SyncViewHolder(itemLayout)
    }

    override fun onBindViewHolder(holder: SyncViewHolder, position: Int) {
        // Index 0 is the custom row only because setData prepends it; before setData the list is
        // empty and nothing is bound.
        if (position == 0) {
            holder.avatar.setImageResource(R.drawable.ic_custom)
            holder.deviceName.setText(R.string.common_custom)
            with(holder) {
                resetSyncViews()
                location.visibility = View.GONE
                syncStatusIcon.visibility = if (items[0].isChecked) View.VISIBLE else View.GONE
            }

            // notifyDataSetChanged rebinds every row, so after a tap exactly one row shows its
            // status icon.
            holder.itemView.setOnClickListener {
                items.forEach { it.isChecked = false }
                items[0].isChecked = true
                notifyDataSetChanged()
            }
        } else {
            val item = items[position]
            val device = item.device

            with(holder) {
                resetSyncViews()
                deviceName.text = DeviceIconUtils.getDeviceTypeName(
                    context,
                    device?.deviceType,
                    device?.deviceName,
                    device?.deviceModel
                )
                DeviceIconUtils.setDeviceIconResource(context, device, avatar)
                location.text = DeviceIconUtils.getDeviceRoomText(context, device)
                location.visibility = View.VISIBLE
                syncStatusIcon.visibility = if (item.isChecked) View.VISIBLE else View.GONE
            }

            holder.itemView.setOnClickListener {
                items.forEach { it.isChecked = false }
                items[position].isChecked = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the whole list; incoming checked flags are kept as given, so more than one row may
     * be checked until the first tap clears them.
     */
    fun setData(newData: List<ConfiguredPlugItem>) {
        items.clear()
        items.addAll(newData)
        // Inserted after addAll so each incoming item shifts down by one and getItemCount is
        // always newData.size + 1.
        items.add(0, ConfiguredPlugItem(null, true))
        notifyDataSetChanged()
    }

}
