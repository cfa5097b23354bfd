/*
 * Shows devices as rows with a name, an icon, room text and a check mark on the row whose
 * deviceIdMD5 matches the stored selection. updateDevices replaces the list and the selection
 * together and redraws every row. A row tap stores that device's id, tells the optional listener
 * and redraws so the check mark moves. Accessibility reports a row as checked when its check mark
 * is visible.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.ItemGroupSyncSmartControlBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility

class SmartControlListAdapter(private val context: Context) : RecyclerView.Adapter<SmartControlListAdapter.SmartControlListViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    var deviceList: List<BaseALIoTDevice> = emptyList()
        private set
    private var listener: OnDeviceSelectedListener? = null
    /**
     * Compared in bind with each row's deviceIdMD5 to choose which row shows the check mark.
     */
    private var selectedDeviceIdMD5: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartControlListViewHolder {
        val binding = ItemGroupSyncSmartControlBinding.inflate(inflater, parent, false)
        return SmartControlListViewHolder(binding)
    }

    override fun getItemCount(): Int = deviceList.size

    override fun onBindViewHolder(holder: SmartControlListViewHolder, position: Int) {
        holder.bind(deviceList[position])

        // Sends the position captured when the row was bound, not a device id.
        holder.binding.tvDetail.setOnClickListener {
            listener?.onDetailClick(position)
        }
        // A tap changes the selection even when no listener has been set.
        holder.itemView.setOnClickListener {
            selectedDeviceIdMD5 = deviceList[position].deviceIdMD5
            listener?.onDeviceSelected(selectedDeviceIdMD5)
            // Redraws all rows so the previous row loses its check mark and the tapped row gains
            // it.
            notifyDataSetChanged()
        }

        // This runs after bind has set the check visibility, so the selected row becomes
        // non-clickable and the other rows stay clickable. Above bind, it would read the state
        // left over from the holder's previous row.
        holder.itemView.isClickable = holder.binding.selectedCheck.visibility != View.VISIBLE
    }

    fun updateDevices(selectedDeviceIdMD5: String, trvDeviceList: List<BaseALIoTDevice>) {
        // Both values are set before the single redraw, so rows never pair the new list with an
        // old selection.
        this.selectedDeviceIdMD5 = selectedDeviceIdMD5
        this.deviceList = trvDeviceList
        notifyDataSetChanged()
    }

    fun setListener(listener: OnDeviceSelectedListener) {
        this.listener = listener
    }

    inner class SmartControlListViewHolder(val binding: ItemGroupSyncSmartControlBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.tvDetail.visibility = View.GONE
            binding.tvDetail.visibility = View.VISIBLE
        }

        fun bind(baseALIoTDevice: BaseALIoTDevice) {
            val context = binding.root.context
            binding.deviceName.text = DeviceIconUtils.getDeviceDisplayName(context, baseALIoTDevice)
            DeviceIconUtils.setDeviceIconResource(context, baseALIoTDevice, binding.homePlugIcon)
            binding.homePlugIcon.isActivated = true

            binding.homeLocation.text = DeviceIconUtils.getDeviceRoomText(context, baseALIoTDevice)

            if (baseALIoTDevice.deviceIdMD5 == selectedDeviceIdMD5) {
                binding.selectedCheck.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the check mark's space, so row layout does not shift when the
                // selection moves.
                binding.selectedCheck.visibility = View.INVISIBLE
            }

            setupAccessibility()
        }

        /**
         * This runs on every bind, so the delegate follows the row's current check mark and texts.
         */
        fun setupAccessibility() {
            itemView.markImportantForAccessibility()
            itemView.defaultDelegate()
                .checkedState { binding.selectedCheck.visibility == View.VISIBLE }
                .description {
                    joinTextViews(
                        binding.deviceName, binding.homeLocation
                    )
                }

            binding.tvDetail.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.tvDetail.defaultDelegate()
                .description { binding.tvDetail.context.getString(R.string.text_detail) }
        }
    }

    /**
     * onDeviceSelected receives a deviceIdMD5, while onDetailClick receives a row position.
     */
    interface OnDeviceSelectedListener {
        fun onDeviceSelected(deviceId: String)
        fun onDetailClick(position: Int)
    }
}
