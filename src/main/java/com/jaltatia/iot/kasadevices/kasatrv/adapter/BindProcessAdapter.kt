/*
 * Shows the rows of a TRV binding run and reports subsets of them. setData replaces the adapter's
 * own list and redraws every row. For each row, onBindViewHolder fills a BindViewHolder with the
 * device name, icon and room text from DeviceIconUtils, and dims offline devices to 40% alpha with
 * the offline card shown. It then hands the item's status to BindViewHolder.bindStatus.
 * getFailedItems and getOnlineItems build new lists from whatever setData last stored.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Bind process adapter
 */
class BindProcessAdapter(context: Context) : RecyclerView.Adapter<BindViewHolder>() {

    private val context: Context

    init {
        this.context = context
    }

    /**
     * The adapter owns this list; setData adds the caller's elements into it, so later adds or
     * removals on the caller's list do not show until setData runs again.
     */
    private val items: MutableList<TrvListItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bind_trv, parent, false)
        return BindViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
        val item = items[position]
        val deviceInfo: BaseALIoTDevice = item.device

        holder.nameText.text = DeviceIconUtils.getDeviceTypeName(context, deviceInfo.deviceType, deviceInfo.deviceName, deviceInfo.deviceModel)
        DeviceIconUtils.setDeviceIconResource(context, deviceInfo, holder.avatar)

        holder.locationText.text = DeviceIconUtils.getDeviceRoomText(context, deviceInfo)
        if (item.device.isDeviceOffLine) {
            // The alpha is set in both branches because holders are reused, so an online row must
            // undo a previous offline dimming.
            holder.itemView.alpha = 0.4f
            holder.offlineCard.visibility = View.VISIBLE
        } else {
            holder.itemView.alpha = 1f
            holder.offlineCard.visibility = View.GONE
        }

        // status 3 hides the bind status text
        if (item.status == 3) {
            holder.bindStatusText.visibility = View.GONE
        } else {
            holder.bindStatus(item.status, context)
            holder.bindStatusText.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(newData: List<TrvListItem>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Status 2 is the value that BindViewHolder.bindStatus shows as failed in the error color.
     */
    private fun isFailed(it: TrvListItem): Boolean {
        return it.status == 2
    }

    fun getFailedItems(): List<TrvListItem> {
        return items.asSequence().filter { isFailed(it) }.toList()
    }

    private fun isOnline(it: TrvListItem): Boolean {
        return !it.device.isDeviceOffLine
    }

    fun getOnlineItems(): List<TrvListItem> {
        return items.asSequence().filter { isOnline(it) }.toList()
    }
}
