/*
 * Shows a multi-select list of plugs with each row's name, icon, room, online state and sync
 * status. A tap flips both the row's checkbox and the item's isChecked flag, then passes the
 * adapter's own list to whichever of the two listeners is set. Offline rows are dimmed, made
 * unclickable and drawn unchecked. Only rows with status 3 show a checkbox; the rest show their
 * status instead. Callers read results back through the status and online-and-checked filters.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillSyncToPlugsKasaStyleFragment
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillSyncToPlugsFragment
import com.jaltatia.kasa_android.R
import n10.SyncPlugItem

class SyncToOthersAdapter(private val context: Context) :
    RecyclerView.Adapter<SyncViewHolder>() {

    /**
     * Listeners receive this list itself, not a copy, so a later setData also changes what they
     * hold.
     */
    private val devices = mutableListOf<SyncPlugItem>()
    private var listener: BillSyncToPlugsFragment.SelectionListener? = null
    private var kasaStyleListener: BillSyncToPlugsKasaStyleFragment.OnDevicesChangedListener? = null

    /**
     * Returns rows whose status is 2, in list order; no other status is tested.
     */
    fun getTypeTwoItems(): List<SyncPlugItem> {
        return devices.filter { isTypeTwo(it) }
    }

    /**
     * An item that is checked but offline is left out, even though its flag stays true.
     */
    fun getOnlineCheckedItems(): List<SyncPlugItem> {
        return devices.filter { isOnlineAndChecked(it) }
    }

    private fun isTypeTwo(item: SyncPlugItem): Boolean {
        return item.status == 2
    }

    private fun isOnlineAndChecked(item: SyncPlugItem): Boolean {
        return !item.device.isDeviceOffLine && item.isChecked
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    fun setListener(l: BillSyncToPlugsFragment.SelectionListener) {
        listener = l
    }

    fun setKasaStyleListener(l: BillSyncToPlugsKasaStyleFragment.OnDevicesChangedListener) {
        kasaStyleListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyncViewHolder {
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.item_sync_to_plug, parent, false)
        return SyncViewHolder(itemLayout)
    }

    override fun onBindViewHolder(holder: SyncViewHolder, position: Int) {
        val item = devices[position]
        val device = item.device

        // The position is captured at bind time; setData rebinds every row, so captured positions
        // match the current list.
        holder.itemView.setOnClickListener {
            holder.checkBox.isChecked = !holder.checkBox.isChecked
            // View and model are flipped separately; both start equal from the bind below, so they
            // stay in step.
            devices[position].isChecked = !devices[position].isChecked
            listener?.onSelectionChanged(devices)
            kasaStyleListener?.onDevicesChanged(devices)
        }

        holder.checkBox.isChecked = item.isChecked

        holder.deviceName.text = DeviceIconUtils.getDeviceTypeName(
            context,
            device.deviceType,
            device.deviceName,
            device.deviceModel
        )

        DeviceIconUtils.setDeviceIconResource(context, device, holder.avatar)

        holder.location.text = DeviceIconUtils.getDeviceRoomText(context, device)

        // This runs after setOnClickListener, which makes the view clickable, so isClickable =
        // false must come later to stick; the item's isChecked is left unchanged.
        if (device.isDeviceOffLine) {
            holder.checkBox.isChecked = false
            holder.itemView.isClickable = false
            holder.itemView.alpha = 0.4f
            holder.offlineCard.visibility = View.VISIBLE
        } else {
            holder.itemView.isClickable = true
            holder.itemView.alpha = 1f
            holder.offlineCard.visibility = View.GONE
        }
        // Status 3 rows are selectable and show the checkbox; every other status hides it and
        // passes the value to showStatus.
        if (item.status == 3) {
            holder.checkBox.visibility = View.VISIBLE
            holder.syncStatusLayout.visibility = View.GONE
        } else {
            holder.showStatus(item.status)
            holder.checkBox.visibility = View.GONE
            holder.syncStatusLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the list and rebinds every row; no listener is notified here.
     */
    fun setData(newData: List<SyncPlugItem>) {
        devices.clear()
        devices.addAll(newData)
        notifyDataSetChanged()
    }
}
