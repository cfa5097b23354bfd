/*
 * Binds a list of TRV devices into rows showing name, icon and room, and opens the history-data
 * screen for the tapped device. updateDevices replaces the whole list. Each bind creates a new
 * click listener that captures the bound position, and that position indexes into devices when the
 * row is tapped. For accessibility, the whole row reads as one button whose description joins the
 * name and room texts.
 */
package com.jaltatia.iot.view.group.trv

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.ItemGroupReportTrvBinding
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVKe110HistoryDataActivity
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility

class GroupReportChooseTrvListAdapter(private val context: Context) : RecyclerView.Adapter<GroupReportChooseTrvListAdapter.GroupReportChooseTrvListViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until updateDevices is called; the assigned list
     * reference is kept as given.
     */
    private var devices: List<BaseALIoTDevice> = emptyList()
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: GroupReportChooseTrvListViewHolder, position: Int) {
        holder.bind(devices[position])
        // The position is captured at bind time and stays valid because updateDevices rebinds
        // every row through notifyDataSetChanged.
        holder.itemView.setOnClickListener { openHistoryDataActivity(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupReportChooseTrvListViewHolder {
        return GroupReportChooseTrvListViewHolder(ItemGroupReportTrvBinding.inflate(inflater, parent, false))
    }

    fun updateDevices(trvDevices: List<BaseALIoTDevice>) {
        devices = trvDevices
        notifyDataSetChanged()
    }

    /**
     * Passes only the device's deviceIdMD5 under "device_id_md5", so the history screen must read
     * that key.
     */
    private fun openHistoryDataActivity(position: Int) {
        val intent = Intent(context, KasaTRVKe110HistoryDataActivity::class.java).apply {
            putExtra("device_id_md5", devices[position].deviceIdMD5)
        }
        context.startActivity(intent)
    }

    inner class GroupReportChooseTrvListViewHolder(private val binding: ItemGroupReportTrvBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(device: BaseALIoTDevice) {
            binding.deviceName.text = DeviceIconUtils.getDeviceDisplayName(binding.root.context, device)
            DeviceIconUtils.setDeviceIconResource(binding.root.context, device, binding.homePlugIcon)
            // Set on every row regardless of the device's own state.
            binding.homePlugIcon.isActivated = true
            binding.homeLocation.text = DeviceIconUtils.getDeviceRoomText(binding.root.context, device)

            setupAccessibility()
        }

        private fun setupAccessibility() {
            itemView.markImportantForAccessibility()
            // The description is passed as a lambda rather than a fixed string, so it reads the
            // row's current text views each time it runs.
            itemView.defaultDelegate().asButton().description {
                getAccessibilityDescription(this)
            }
        }

        private fun getAccessibilityDescription(holder: GroupReportChooseTrvListViewHolder): String {
            return with(holder.binding) {
                joinTextViews(deviceName, homeLocation)
            }
        }
    }

}
