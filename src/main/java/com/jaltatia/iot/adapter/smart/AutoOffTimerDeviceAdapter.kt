/*
 * Builds a sectioned RecyclerView list of bulbs, plugs and switches, each section led by a title
 * row, and reports taps on a device row's settings area to a listener. setDevices filters and
 * groups devices into items, where viewType 0 marks a device row and 1 a title row.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all dispatch on that value, and both
 * holders read items by position, so they see whatever setDevices last stored.
 */
package com.jaltatia.iot.adapter.smart

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.iot.model.smart.SmartListItem
import com.jaltatia.iot.view.smart.utils.SmartDeviceGroups
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import app.device.offline.isPlugInHomeListDevice
import app.device.offline.isPlugInSpecialListDevice

class AutoOffTimerDeviceAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<SmartListItem> = mutableListOf()

    private var listener: DeviceClickListener? = null

    /**
     * Keeps only devices that support the IoT cloud, whose enum device type is in the plug group,
     * and that getDeviceTypeTitle files under a title. A title's first device creates its group
     * with the title row at its head. Groups are then emitted in the fixed order of
     * getDeviceTypeTitles, whatever the input order: [plug A, bulb B, plug C] becomes [Bulbs
     * title, B, Plugs title, A, C]. A null or empty list leaves no items.
     */
    fun setDevices(thingInfoList: List<BaseALIoTDevice>?) {
        items.clear()
        val groupedMap = mutableMapOf<String, MutableList<SmartListItem>>()
        thingInfoList?.takeIf { it.isNotEmpty() }?.forEach { thingInfo ->
            if (!thingInfo.isSupportIoTCloud) return@forEach
            thingInfo.enumDeviceType?.takeIf { it in SmartDeviceGroups.plugDeviceTypes }?.let {
                val title = getDeviceTypeTitle(thingInfo) ?: return@let
                groupedMap.getOrPut(title) { mutableListOf(SmartListItem(title, 1)) }
                    .add(SmartListItem(thingInfo, 0))
            }
        }
        getDeviceTypeTitles().forEach { title ->
            groupedMap[title]?.let { group ->
                items.addAll(group)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Fixes the section order; these strings must equal those from getDeviceTypeTitle, because a
     * group is emitted only when its key appears here.
     */
    private fun getDeviceTypeTitles(): List<String> {
        return listOf(
            mContext.getString(R.string.iot_bulbs),
            mContext.getString(R.string.iot_plugs),
            mContext.getString(R.string.iot_switches)
        )
    }

    /**
     * Checks run in order, so a bulb is filed under bulbs even if a plug check would also match;
     * null drops the device.
     */
    private fun getDeviceTypeTitle(deviceBean: BaseALIoTDevice): String? {
        return when {
            deviceBean.isKasaBulb -> mContext.getString(R.string.iot_bulbs)
            deviceBean.isPlugInHomeListDevice() -> mContext.getString(R.string.iot_plugs)
            deviceBean.isPlugInSpecialListDevice() -> mContext.getString(R.string.iot_switches)
            else -> null
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets a title row.
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.view_item_smart_layout, parent, false)
            DeviceViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_smart_list_title, parent, false)
            TitleViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }

    private abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(position: Int)
    }

    private inner class DeviceViewHolder(itemView: View) : ItemViewHolder(itemView) {

        private val settingsContainer: View = itemView.findViewById(R.id.rl_smart_settings)
        private val icon: ImageView = itemView.findViewById(R.id.iv_item_icon)
        private val titleView: TextView = itemView.findViewById(R.id.item_title_hint)
        private val infoView: TextView = itemView.findViewById(R.id.item_info)
        private val divider: View = itemView.findViewById(R.id.bottom_divider)

        override fun bind(position: Int) {
            val device = items[position].device
            device?.let {
                titleView.text = DeviceIconUtils.getDeviceTypeName(
                    mContext, device.deviceType, device.deviceName, device.deviceModel
                )
                DeviceIconUtils.setDeviceImage(mContext, device, icon)
                // The room line shows only when the room text is not empty; otherwise it is
                // removed from layout.
                DeviceIconUtils.getDeviceRoomText(mContext, device).takeIf { !TextUtils.isEmpty(it) }?.apply {
                    infoView.visibility = View.VISIBLE
                    infoView.text = this
                } ?: run { infoView.visibility = View.GONE }
            }
            // Hide the divider when the next row is a group title
            divider.visibility = if (position + 1 >= items.size || items[position + 1].viewType != 1) View.VISIBLE else View.GONE

            // Passes the device's thing info, which is null when the row has no device or the
            // chain has none; the listener is read at tap time.
            settingsContainer.setOnClickListener {
                listener?.onSettingsClick(device?.thingDevice?.thingInfo)
            }
        }
    }

    private inner class TitleViewHolder(itemView: View) : ItemViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.tv_smart_list_type_name)

        override fun bind(position: Int) {
            titleView.text = items[position].title
        }
    }

    fun setListener(deviceListener: DeviceClickListener?) {
        this.listener = deviceListener
    }

    interface DeviceClickListener {
        fun onSettingsClick(thingInfo: ThingInfo?)
    }
}
