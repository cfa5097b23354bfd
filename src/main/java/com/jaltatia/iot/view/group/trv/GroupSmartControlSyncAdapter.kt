/*
 * Lists TRV devices as single-choice rows. The row whose deviceId equals selectedDeviceId shows a
 * check mark and a detail link, and every other row hides both. Tapping a row stores its id,
 * reports it to the listener and rebinds all rows so the check moves. Tapping the detail link
 * opens the smart-control schedule screen for that device. updateData sets the selection and the
 * list together, and onBindViewHolder and the accessibility delegate then read the selection back
 * from tvDetail's visibility.
 */
package com.jaltatia.iot.view.group.trv

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.ItemGroupSyncSmartControlBinding
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVSmartControlScheduleActivity
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName

class GroupSmartControlSyncAdapter(private val context: Context) : RecyclerView.Adapter<GroupSmartControlSyncAdapter.GroupSyncSmartControlListViewHolder>() {

    private var devices: List<BaseALIoTDevice> = emptyList()
    private val inflater = LayoutInflater.from(context)
    /**
     * Optional. With no listener set, a tap still updates the rows, but no one is notified.
     */
    private var listener: OnDeviceSelectedListener? = null
    /**
     * Matched against deviceId, not deviceIdMD5; an empty or unknown id leaves every row
     * unselected.
     */
    private var selectedDeviceId: String = ""


    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: GroupSyncSmartControlListViewHolder, position: Int) {
        // bind must run first, because the clickable flag and the accessibility selected state
        // below both come from the tvDetail visibility that bind sets.
        holder.bind(devices[position])
        holder.binding.tvDetail.setOnClickListener { openSmartControlSchedule(position) }
        holder.itemView.setOnClickListener { selectDevice(position) }
        setupAccessibility(holder)
        // The selected row shows its detail link and is no longer clickable itself
        holder.itemView.isClickable = !isDetailVisible(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupSyncSmartControlListViewHolder {
        return GroupSyncSmartControlListViewHolder(ItemGroupSyncSmartControlBinding.inflate(inflater, parent, false))
    }

    fun updateData(selectedId: String, trvDevices: List<BaseALIoTDevice>) {
        selectedDeviceId = selectedId
        devices = trvDevices
        notifyDataSetChanged()
    }
    fun setListener(listener: OnDeviceSelectedListener) {
        this.listener = listener
    }

    private fun setupAccessibility(holder: GroupSyncSmartControlListViewHolder) {
        holder.itemView.markImportantForAccessibility()
        holder.itemView.defaultDelegate().setButtonClassName()
            .selected {
                isDetailVisible(holder)
            }
            .description { getAccessibilityDescription(holder) }

        holder.binding.tvDetail.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            defaultDelegate().setButtonClassName()
        }
    }

    private fun isDetailVisible(holder: GroupSyncSmartControlListViewHolder): Boolean {
        // Uses the view's visibility as the selection flag, so the result only means something
        // after bind has run for this holder.
        return holder.binding.tvDetail.visibility == View.VISIBLE
    }

    private fun getAccessibilityDescription(holder: GroupSyncSmartControlListViewHolder): String {
        return with(holder) {
            joinTextViews(binding.deviceName, binding.homeLocation)
        }
    }

    private fun openSmartControlSchedule(position: Int) {
        val intent = Intent(context, KasaTRVSmartControlScheduleActivity::class.java).apply {
            // Sends the device's deviceIdMD5 together with the boolean FROM_GROUP set to true, so
            // the schedule screen must read these keys.
            putExtra("device_id_md5", devices[position].deviceIdMD5)
            putExtra("FROM_GROUP", true)
        }
        context.startActivity(intent)
    }

    /**
     * Stores the deviceId (not the MD5 id), reports it, and rebinds every row so the old check
     * clears and the new one shows.
     */
    private fun selectDevice(position: Int) {
        selectedDeviceId = devices[position].deviceId
        listener?.onDeviceSelected(selectedDeviceId)
        notifyDataSetChanged()
    }

    inner class GroupSyncSmartControlListViewHolder(val binding: ItemGroupSyncSmartControlBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(device: BaseALIoTDevice) {
            binding.deviceName.text = DeviceIconUtils.getDeviceDisplayName(binding.root.context, device)
            DeviceIconUtils.setDeviceIconResource(binding.root.context, device, binding.homePlugIcon)
            binding.homePlugIcon.isActivated = true
            binding.homeLocation.text = DeviceIconUtils.getDeviceRoomText(binding.root.context, device)

            if (device.deviceId == selectedDeviceId) {
                binding.selectedCheck.visibility = View.VISIBLE
                binding.tvDetail.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the check's space so the rows stay aligned, while GONE removes
                // the detail link from the layout.
                binding.selectedCheck.visibility = View.INVISIBLE
                binding.tvDetail.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the plain deviceId each time a row is selected.
     */
    interface OnDeviceSelectedListener {
        fun onDeviceSelected(deviceId: String)
    }
}
