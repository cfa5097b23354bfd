/*
 * Drives a TRV picker list that mixes section title rows and device rows, told apart by whether a
 * PickerSensorModel has a device. updateDevices rebuilds the rows from a device list. It keeps
 * only devices accepted by KasaTrvHelper.isKe100Device under the given parent, places selectable
 * ones first and shut-down or offline ones after an unavailable-devices title, then prunes the
 * selection. Row taps, checkbox changes and setGroupChecked all share selectedIds and one limit of
 * 12 counted together with boundDevices, and they report through Listener. Callbacks only fire
 * once setListener has been called.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.databinding.LayoutListItemPickTrvBinding
import com.jaltatia.iot.databinding.LayoutTitleListItemDeviceBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import app.trv.util.TrvUtils
import app.accessibility.ThemeColors

/**
 * TRV设备绑定适配器
 */
class BindTrvAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order: available devices, then, only if there are any unavailable ones, one
     * title row followed by them; adapter positions index straight into this list.
     */
    private val items = mutableListOf<PickerSensorModel>()
    /**
     * The same list instance is returned by getSelectedIds and passed to onSelectionChanged, so a
     * receiver that keeps it sees later changes unless it copies it.
     */
    private val selectedIds = mutableListOf<String>()
    /**
     * Ids the caller reports as already bound; online devices listed here get no row, and the
     * count adds to the selection for the 12 limit.
     */
    private var boundDevices: MutableList<String> = ArrayList()

    /**
     * Each map goes from device id to a bound flag. Several maps may name the same id:
     * updateDevices keeps the value from the last map that has one, while isAnySelectedBound
     * returns on any true.
     */
    private var trvBoundInfo: List<HashMap<String, Boolean>>? = null

    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * onMoreClick receives the device id MD5 of a shut-down row, onSelectionChanged receives the
     * live selection list, and onLimitReached fires when a selection would pass 12.
     */
    interface Listener {
        fun onMoreClick(deviceIdMd5: String)
        fun onSelectionChanged(selectedIds: List<String>)
        fun onLimitReached()
    }

    override fun getItemCount() = items.size

    /**
     * Example: with two usable and one offline device, positions 0 and 1 return TYPE_ITEM,
     * position 2 is the title row and returns TYPE_TITLE, and position 3 returns TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        val model = items[position]
        return if (model.device != null) {
            TYPE_ITEM
        } else {
            TYPE_TITLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            val binding = DataBindingUtil.inflate<LayoutListItemPickTrvBinding>(
                LayoutInflater.from(context), 
                R.layout.layout_list_item_pick_trv, 
                parent, 
                false
            )
            ItemHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<LayoutTitleListItemDeviceBinding>(
                LayoutInflater.from(context), 
                R.layout.layout_title_list_item_device, 
                parent, 
                false
            )
            TitleHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is computed again from the model, so each cast matches the holder class
        // onCreateViewHolder made for that type.
        if (getItemViewType(position) == TYPE_TITLE) {
            val titleHolder = holder as TitleHolder
            titleHolder.bindTitle(items[position].title)
            titleHolder.clearAccessibility()
        } else {
            val itemHolder = holder as ItemHolder
            itemHolder.bind(items[position], position)
        }
    }

    /**
     * 获取已选中的设备ID列表
     */
    fun getSelectedIds(): List<String> {
        return selectedIds
    }

    /**
     * 检查选中的设备中是否有已被绑定的设备
     * @return true 如果有已被绑定的设备在选中列表中
     */
    fun isAnySelectedBound(): Boolean {
        // With no bound info this returns false. Example: selection [a, b] and maps [{a=false},
        // {b=true}] returns true when it reaches b.
        val boundInfo = trvBoundInfo ?: return false
        for (id in selectedIds) {
            for (boundMap in boundInfo) {
                if (boundMap[id] == true) return true
            }
        }
        return false
    }

    /**
     * 更新设备列表
     */
    fun updateDevices(
        devices: List<BaseALIoTDevice?>?,
        boundDevices: List<String>?,
        trvBoundInfo: List<HashMap<String, Boolean>>?,
        mParentDeviceIdMD5: String
    ) {
        // selectedIds is not cleared, but ids no longer listed as available are dropped after the
        // refresh.
        items.clear()
        // The ids are copied into the adapter's own list, so the limit checks in bind and
        // setGroupChecked keep working after the caller changes its list.
        this.boundDevices.clear()
        if (boundDevices != null) {
            this.boundDevices.addAll(boundDevices)
        }
        
        this.trvBoundInfo = trvBoundInfo

        devices?.let { deviceList ->
            val availableList = mutableListOf<PickerSensorModel>()
            val unavailableList = mutableListOf<PickerSensorModel>()

            for (device in deviceList) {
                if (device == null) continue

                // A device is listed only if it passes the KE100 check and its parent MD5 equals
                // mParentDeviceIdMD5. Devices under other parents are skipped entirely.
                if (KasaTrvHelper.isKe100Device(device) &&
                    TextUtils.equals(device.parentDeviceIDMD5, mParentDeviceIdMD5)) {

                    // 在线设备
                    if (device.isOnline) {
                        // 如果boundDevices包含这个设备，跳过不显示
                        if (boundDevices != null && !boundDevices.isEmpty() && boundDevices.contains(device.deviceId)) {
                            continue
                        }
                        
                        // isBound stays null when no map names this device, and the bound icon is
                        // then hidden; a later map with the id overrides an earlier one.
                        var isBound: Boolean? = null
                        if (trvBoundInfo != null) {
                            for (map in trvBoundInfo) {
                                if (map[device.deviceId] != null) {
                                    isBound = map[device.deviceId]
                                }
                            }
                        }

                        // Precondition: a listed online device's localIoTDevice must be an
                        // IoTSubDevice, otherwise this cast throws ClassCastException.
                        val subDevice = device.localIoTDevice as IoTSubDevice
                        // Shut-down TRVs go to the unavailable section with summerMode set, which
                        // later shows the more icon and status text and makes the row call
                        // onMoreClick. Other online devices become selectable rows with useful
                        // set.
                        if (TrvUtils.isShutdown(subDevice)) {
                            unavailableList.add(
                                PickerSensorModel(device, bound = isBound, summerMode = true)
                            )
                        } else {
                            availableList.add(
                                PickerSensorModel(device, useful = true, bound = isBound)
                            )
                        }
                    }

                    // 离线设备
                    if (device.isDeviceOffLine) {
                        // Offline devices are added with only the device given, so their row look
                        // depends on PickerSensorModel's default flags.
                        unavailableList.add(
                            PickerSensorModel(device)
                        )
                    }
                }
            }

            // Available rows are added before the title, so the title, when present, separates
            // them from the unavailable rows.
            items.addAll(availableList)

            // 添加不可用设备标题和列表
            if (unavailableList.isNotEmpty()) {
                items.add(
                    PickerSensorModel(title = context.getString(R.string.ke110_ob_unavailable_devices))
                )
                items.addAll(unavailableList)
            }
        }

        // retainAll returns true only when it removed something, so the listener hears of the
        // selection only when a picked id is no longer a usable row. If devices is null, items is
        // empty and every id is dropped.
        if (selectedIds.retainAll { id -> items.any { it.useful && it.device?.deviceId == id } }) {
            listener?.onSelectionChanged(selectedIds)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置分组选中状态
     */
    fun setGroupChecked(group: GroupInfo, checked: Boolean) {
        // Only available rows whose device id is in the group are changed.
        val deviceIds = group.getThingNames()
        // onSelectionChanged is called once for each matching row, not once per call.
        for (model in items) {
            if (!model.useful || !deviceIds.contains(model.device?.deviceId)) {
                continue
            }

            if (checked) {
                // The limit counts bound ids plus the current selection. Example: with 10 bound
                // and 2 selected the sum is 12, so each further matching row only triggers
                // onLimitReached and stays unselected.
                if ((boundDevices.size + selectedIds.size) >= 12) {
                    listener?.onLimitReached()
                } else {
                    model.isSelected = true
                    // The contains check stops a row that is already picked from adding its id
                    // twice.
                    model.device?.deviceId?.let { deviceId ->
                        if (!selectedIds.contains(deviceId)) {
                            selectedIds.add(deviceId)
                        }
                    }
                }
            } else {
                model.isSelected = false
                // Removing an id that is not selected leaves the list unchanged.
                selectedIds.remove(model.device?.deviceId)
            }
            listener?.onSelectionChanged(selectedIds)
        }
        notifyDataSetChanged()
    }

    /**
     * 标题ViewHolder
     */
    inner class TitleHolder(private val binding: LayoutTitleListItemDeviceBinding) : 
        RecyclerView.ViewHolder(binding.root) {

        fun clearAccessibility() {
            itemView.defaultDelegate().asHeading()
        }

        fun bindTitle(title: String?) {
            binding.titleView.text = title
            // Title rows always show their bottom line.
            binding.bottomLine.visibility = View.VISIBLE
        }
    }

    /**
     * TRV设备项ViewHolder
     */
    inner class ItemHolder(
        private val binding: LayoutListItemPickTrvBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.markImportantForAccessibility()
        }

        /**
         * Holders are reused between available and unavailable rows, so both branches set the
         * checkbox, status, more icon and text colors again.
         */
        fun bind(data: PickerSensorModel, position: Int) {
            // 设置设备图标
            DeviceIconUtils.setDeviceIconResource(context, data.device, binding.ivDeviceIcon)
            // The bubble starts hidden on each bind; only a tap on the bound icon opens it,
            // through toggleBubble.
            binding.viewBubble.visibility = View.GONE

            // 设置位置信息
            val roomName = DeviceIconUtils.getRoomName(data.device)
            // The location line is hidden when the room name is null or empty, so the row does not
            // leave a blank line.
            if (roomName.isNullOrEmpty()) {
                binding.tvLocation.visibility = View.GONE
            } else {
                binding.tvLocation.visibility = View.VISIBLE
                binding.tvLocation.text = roomName
            }
            
            // 设置设备名称
            binding.tvDeviceName.text = DeviceIconUtils.getDeviceDisplayName(itemView.context, data.device).trim()

            if (data.useful) {
                // 可用设备
                binding.cbSelect.visibility = View.VISIBLE
                // The checked state comes from selectedIds rather than the model's isSelected, so
                // a reused holder shows the selection of the row it now binds.
                binding.cbSelect.isChecked = selectedIds.contains(data.device?.deviceId)
                binding.cvSp.visibility = if (data.device != null && data.device!!.isDeviceOffLine) View.VISIBLE else View.GONE
                binding.deviceStatus.visibility = View.GONE
                binding.ivMore.visibility = View.GONE
                binding.viewOfflineMask.visibility = if (data.device != null && data.device!!.isDeviceOffLine) View.VISIBLE else View.GONE
                
                // 设置在线/离线状态样式
                if (data.device != null && data.device!!.isDeviceOffLine) {
                    binding.tvDeviceName.setTextColor(ThemeColors.getTertiaryTextColor(context))
                    binding.tvLocation.setTextColor(ThemeColors.getTertiaryTextColor(context))
                    // The item view is disabled for offline devices and enabled again in the other
                    // branch, so a reused holder does not stay disabled.
                    itemView.isEnabled = false
                    binding.ivDeviceIcon.setActivated(false)
                } else {
                    binding.tvDeviceName.setTextColor(context.resources.getColor(R.color.color_333333))
                    binding.tvLocation.setTextColor(ThemeColors.getSecondaryTextColor(context))
                    itemView.isEnabled = true
                    binding.ivDeviceIcon.setActivated(true)
                }
                
                // 复选框状态监听
                binding.cbSelect.setOnCheckedChangeListener { _, isChecked, fromUser ->
                    if (fromUser) {
                        if (isChecked) {
                            // 检查是否超过最大数量限制
                            if ((boundDevices.size + selectedIds.size) >= 12) {
                                binding.cbSelect.isChecked = false
                                listener?.onLimitReached()
                            } else {
                                data.device?.deviceId?.let { deviceId ->
                                    selectedIds.add(deviceId)
                                }
                            }
                        } else {
                            selectedIds.remove(data.device?.deviceId)
                        }
                        listener?.onSelectionChanged(selectedIds)
                    }
                }

                // 点击整个item切换选中状态
                itemView.setOnClickListener {
                    // The box is flipped first and the new state is then tested. When the limit is
                    // hit, the flip is reverted to unchecked instead of adding the id.
                    binding.cbSelect.isChecked = !binding.cbSelect.isChecked
                    if (binding.cbSelect.isChecked) {
                        // 检查是否超过最大数量限制
                        if ((boundDevices.size + selectedIds.size) >= 12) {
                            binding.cbSelect.isChecked = false
                            listener?.onLimitReached()
                        } else {
                            data.device?.deviceId?.let { deviceId ->
                                selectedIds.add(deviceId)
                            }
                        }
                    } else {
                        selectedIds.remove(data.device?.deviceId)
                    }
                    listener?.onSelectionChanged(selectedIds)
                }

                // 显示是否已被绑定的提示
                binding.ivBindedIcon.visibility = if (data.bound == true) View.VISIBLE else View.GONE
                binding.ivBindedIcon.setOnClickListener { view ->
                    toggleBubble(binding, view)
                }

                // 设置无障碍支持
                setupContentDescription()
            } else {
                // 不可用设备
                binding.cbSelect.visibility = View.GONE
                // Unavailable rows never show the checkbox, so they cannot be selected from the
                // list.
                binding.cvSp.visibility = if (data.device != null && data.device!!.isDeviceOffLine) View.VISIBLE else View.GONE
                
                // 设置灰色文字
                binding.tvLocation.setTextColor(ThemeColors.getTertiaryTextColor(context))
                binding.tvDeviceName.setTextColor(ThemeColors.getTertiaryTextColor(context))
                binding.deviceStatus.setTextColor(ThemeColors.getTertiaryTextColor(context))
                
                // 显示更多按钮
                binding.ivMore.visibility = if (data.summerMode) View.VISIBLE else View.GONE
                // 禁用设备时显示状态信息
                binding.deviceStatus.visibility = if (data.summerMode) View.VISIBLE else View.GONE

                // 不可用设备的点击处理
                if (data.summerMode) {
                    // Only shut-down rows get a click listener here.
                    itemView.setOnClickListener { view ->
                        onMoreClick(data, view)
                    }
                }

                // 设置灰色设备的无障碍支持
                setupMoreAccessibility()
            }
        }

        /**
         * 切换气泡提示显示
         */
        private fun toggleBubble(binding: LayoutListItemPickTrvBinding, view: View) {
            // Each tap flips the bubble between shown and hidden.
            binding.viewBubble.visibility = if (binding.viewBubble.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /**
         * 设置无障碍内容描述
         */
        private fun setupContentDescription() {
            // The description and the selected state are passed as lambdas over the current views,
            // not as fixed values, so they can reflect checkbox changes made after bind.
            itemView.defaultDelegate()
                .description { getContentDescription() }
                .selected { isOpened() }
                .setButtonClassName()
        }

        /**
         * 获取内容描述（无障碍）
         * 包含设备名称、位置、绑定状态
         */
        private fun getContentDescription(): String {
            // The bound tip text is read out only while the bound icon is visible.
            return joinTextViews(*listOfNotNull(
                binding.tvDeviceName,
                binding.tvLocation,
                if (binding.ivBindedIcon.visibility == View.VISIBLE) binding.tvBindedTip else null
            ).toTypedArray())
        }

        /**
         * 检查复选框是否选中（用于无障碍）
         */
        private fun isOpened(): Boolean {
            return binding.cbSelect.isChecked
        }

        /**
         * 设置"更多"无障碍支持
         */
        private fun setupMoreAccessibility() {
            val builder = itemView.defaultDelegate()
                .description { getMoreDescription() }
            // The row is announced as a button only when the more icon is shown, which matches the
            // rows that get a click listener in bind.
            if (binding.ivMore.visibility == View.VISIBLE) {
                builder.asButton()
            }
        }

        /**
         * 获取"更多"描述（无障碍）
         * 包含设备名称、位置、状态、离线状态
         */
        private fun getMoreDescription(): String {
            // The offline text is included only while the offline marker cvSp is visible.
            return joinTextViews(*listOfNotNull(
                binding.tvDeviceName,
                binding.tvLocation,
                binding.deviceStatus,
                if (binding.cvSp.visibility == View.VISIBLE) binding.tvOffline else null
            ).toTypedArray())
        }

        /**
         * "更多"点击处理
         */
        private fun onMoreClick(data: PickerSensorModel, view: View) {
            // A row without a device or without an MD5 does nothing on click.
            data.device?.deviceIdMD5?.let { deviceIdMd5 ->
                listener?.onMoreClick(deviceIdMd5)
            }
        }
    }

    companion object {
        /**
         * These are the values getItemViewType returns: 0 for title rows and 1 for device rows.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_ITEM = 1
    }
}
