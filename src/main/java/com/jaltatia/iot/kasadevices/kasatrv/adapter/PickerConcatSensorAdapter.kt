/*
 * Builds a device-picker list from a list of devices, showing the devices that pass
 * DeviceUiUtils.isT110Device as selectable or greyed-out rows. updateDevices rebuilds the whole
 * row list and calls notifyDataSetChanged. getItemViewType then maps each PickerSensorModel to a
 * row kind by which of its fields is set. onCreateViewHolder and onBindViewHolder turn each kind
 * into one of three holders. User actions on rows go only to the DeviceSelectionListener given
 * through setListener, which is kept in a nullable field, so rows bound before it is set send
 * their events nowhere.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.ThemeColors
import app.device.ui.DeviceUiUtils
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.LayoutListAddNewItemBinding
import com.jaltatia.iot.databinding.LayoutListItemPickDeviceForWindowBinding
import com.jaltatia.iot.databinding.LayoutTitleListItemDeviceBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName

/**
 * Needs the Context for inflation, strings and colours. Row state lives in items, which is
 * replaced only by updateDevices.
 */
class PickerConcatSensorAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Rows in display order. Each model is one of four kinds: device, add-new label, section
     * title, or description note.
     */
    private val items: MutableList<PickerSensorModel> = mutableListOf()
    private val selectedDeviceIds: MutableList<String> = mutableListOf()
    private var listener: DeviceSelectionListener? = null

    override fun getItemCount(): Int = items.size

    /**
     * Checks fields in a fixed priority: a device wins over a label, a label over a title, and
     * anything else counts as a description (type 3). So a model carrying both a device and a
     * title is shown as a device row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].device != null -> 1
            items[position].addNewLabel != null -> 2
            items[position].title != null -> 0
            else -> 3
        }
    }

    /**
     * Matching devices go first, then a single add-new row, then, only if any non-matching device
     * exists, a title, those devices and a closing note. For example, two matching devices and one
     * with another parent give six rows: 2 devices, add-new, title, 1 device, note. A null list
     * leaves no rows at all, not even add-new.
     */
    fun updateDevices(alIoTDevices: List<BaseALIoTDevice?>?, selectDeviceId: List<String>, mParentDeviceIdMD5: String) {
        // Clearing first means each call fully replaces the previous list rather than merging.
        items.clear()
        alIoTDevices?.let {
            val supportTH = mutableListOf<PickerSensorModel>()
            val notSupportTH = mutableListOf<PickerSensorModel>()
            // Null entries are skipped. Devices for which isT110Device is false are left out
            // entirely.
            it.forEach { latestDevice ->
                latestDevice?.let { device ->
                    if (DeviceUiUtils.isT110Device(device)) {
                        // Only devices whose parentDeviceIDMD5 equals mParentDeviceIdMD5 become
                        // useful, meaning checkable; all others are shown disabled in the lower
                        // section.
                        if (TextUtils.equals(device.parentDeviceIDMD5, mParentDeviceIdMD5)) {
                            // Ids in selectDeviceId start checked, whatever their online state.
                            if (selectDeviceId.contains(device.deviceId)) {
                                supportTH.add(PickerSensorModel(latestDevice, useful = true, isSelected = true))
                            } else {
                                // An unselected device with neither isOnline nor isDeviceOffLine
                                // set gets no row.
                                if (device.isOnline) {
                                    supportTH.add(PickerSensorModel(latestDevice, useful = true))
                                }
                                if (device.isDeviceOffLine) {
                                    supportTH.add(PickerSensorModel(latestDevice, useful = true))
                                }
                            }
                        } else {
                            notSupportTH.add(PickerSensorModel(latestDevice))
                        }
                    }
                }
            }
            items.addAll(supportTH)
            items.add(PickerSensorModel(addNewLabel = context.getString(R.string.temp_correction_add_new_sensor)))

            if (notSupportTH.isNotEmpty()) {
                items.add(PickerSensorModel(title = context.getString(R.string.temp_correction_unavailable_sensor)))
                items.addAll(notSupportTH)
                items.add(PickerSensorModel(description = context.getString(R.string.window_open_offline_device_note)))
            }
        }
        // The full-list notify matches the full rebuild above; no per-row diff is computed.
        notifyDataSetChanged()
    }

    /**
     * Types 0 and 3 share the title layout. Only the bind step tells a heading from a note.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<LayoutTitleListItemDeviceBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_title_list_item_device,
                    parent,
                    false
                )
                TitleHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<LayoutListItemPickDeviceForWindowBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_list_item_pick_device_for_window,
                    parent,
                    false
                )
                ItemHolder(binding)
            }
            2 -> {
                val layoutListAddNewItemBinding = DataBindingUtil.inflate<LayoutListAddNewItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_list_add_new_item,
                    parent,
                    false
                )
                AddNewHolder(layoutListAddNewItemBinding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<LayoutTitleListItemDeviceBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_title_list_item_device,
                    parent,
                    false
                )
                TitleHolder(binding)
            }
        }
    }

    /**
     * Each branch returns early, so any other type is cast to ItemHolder; this relies on
     * onCreateViewHolder using the same type mapping.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val viewHolder = holder as TitleHolder
            viewHolder.bindTitle(items[position].title)
            viewHolder.setupAccessibility()
            return
        }
        // Description rows reuse TitleHolder but skip setupAccessibility, so they are not
        // announced as headings.
        if (getItemViewType(position) == 3) {
            val viewHolder = holder as TitleHolder
            viewHolder.bindTitle(items[position].description)
            return
        }
        if (getItemViewType(position) == 2) {
            val viewHolder = holder as AddNewHolder
            viewHolder.bindClickListener()
            viewHolder.setupAccessibility()
            return
        }
        (holder as ItemHolder).bind(items[position], position)
    }

    fun setListener(l: DeviceSelectionListener) {
        listener = l
    }

    /**
     * Callbacks for the add-new row, the help and error targets on offline rows, and check
     * changes. Check changes carry only the device id, and the adapter never updates its own
     * isSelected from them.
     */
    interface DeviceSelectionListener {
        fun onAddNewSensor()
        fun onDeviceAction(device: BaseALIoTDevice?)
        fun onDeviceCheckedChanged(deviceId: String, checked: Boolean)
    }

    inner class TitleHolder(private val binding: LayoutTitleListItemDeviceBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bindTitle(title: String?) {
            binding.titleView.setText(title)
        }

        fun setupAccessibility() {
            itemView.defaultDelegate().asHeading()
        }
    }

    inner class ItemHolder(private val binding: LayoutListItemPickDeviceForWindowBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        init {
            itemView.markImportantForAccessibility()
        }

        /**
         * Holders are recycled, so both branches below set every visibility, colour and enabled
         * state again instead of relying on layout defaults.
         */
        fun bind(data: PickerSensorModel, position: Int) {
            DeviceIconUtils.setDeviceIconResource(context, data.device, binding.deviceIcon)

            // The icon is active only for a useful device that is not offline.
            binding.deviceIcon.setActivated(data.useful && data.device != null && !data.device!!.isDeviceOffLine)

            val location = DeviceIconUtils.getRoomName(data.device)
            // An empty or null room name hides the location line, so the accessibility description
            // then joins only the alias.
            if (location.isNullOrEmpty()) {
                binding.deviceLocation.visibility = View.GONE
            } else {
                binding.deviceLocation.visibility = View.VISIBLE
                binding.deviceLocation.text = location
            }
            binding.deviceAlias.text = DeviceIconUtils.getDeviceDisplayName(itemView.context, data.device).trim()

            if (data.useful) {

                binding.cbHomeItem.isChecked = data.isSelected
                binding.cbHomeItem.visibility = View.VISIBLE

                // The offline indicator, error icon and help target share one condition.
                // setupHelpAccessibility later reads cvSp's visibility, so these must be set
                // before it runs.
                binding.cvSp.visibility = if (data.device != null && data.device!!.isDeviceOffLine) View.VISIBLE else View.GONE
                binding.ivErrorIcon.visibility = if (data.device != null && data.device!!.isDeviceOffLine) View.VISIBLE else View.GONE
                binding.posView.visibility = if (data.device != null && data.device!!.isDeviceOffLine) View.VISIBLE else View.GONE
                binding.posView.setOnClickListener {
                    listener?.onDeviceAction(data.device)
                }
                binding.ivErrorIcon.setOnClickListener {
                    listener?.onDeviceAction(data.device)
                }

                if (data.device != null && data.device!!.isDeviceOffLine) {
                    binding.deviceAlias.setTextColor(ThemeColors.getTertiaryTextColor(context))
                    binding.deviceLocation.setTextColor(ThemeColors.getTertiaryTextColor(context))
                    setupHelpAccessibility()
                } else {
                    binding.deviceAlias.setTextColor(context.resources.getColor(R.color.color_333333))
                    binding.deviceLocation.setTextColor(ThemeColors.getSecondaryTextColor(context))
                    setupEnabledAccessibility()
                }

                itemView.setEnabled(true)
                // Only reports when the listener's third argument is true. The new checked state
                // is forwarded with the device id, and nothing is sent for a model without a
                // device.
                binding.cbHomeItem.setOnCheckedChangeListener { _: CompoundButton?, checked: Boolean, isCheckChanged: Boolean ->
                    if (isCheckChanged) {
                        if (checked) {
                            data.device?.let { device ->
                                listener?.onDeviceCheckedChanged(device.deviceId, true)
                            }
                        } else {
                            data.device?.let { device ->
                                listener?.onDeviceCheckedChanged(device.deviceId, false)
                            }
                        }
                    }
                }
                // A tap on the whole row reports the opposite of the current checkbox state and
                // only then flips the checkbox, so the reported value matches the state the box
                // ends in.
                itemView.setOnClickListener {
                    if (binding.cbHomeItem.isChecked()) {
                        data.device?.let { device ->
                            listener?.onDeviceCheckedChanged(device.deviceId, false)
                        }
                    } else {
                        data.device?.let { device ->
                            listener?.onDeviceCheckedChanged(device.deviceId, true)
                        }
                    }
                    binding.cbHomeItem.setChecked(!binding.cbHomeItem.isChecked())
                }
            } else {
                // Rows from another parent get no checkbox, no help target and a disabled,
                // tertiary-coloured look.
                setupDisabledAccessibility()
                binding.ivErrorIcon.visibility = View.GONE
                binding.cbHomeItem.visibility = View.GONE
                binding.posView.visibility = View.GONE
                binding.cvSp.visibility = View.GONE

                itemView.isEnabled = false

                binding.deviceLocation.setTextColor(ThemeColors.getTertiaryTextColor(context))
                binding.deviceAlias.setTextColor(ThemeColors.getTertiaryTextColor(context))
            }
        }

        /**
         * Not clickable, and announced with only a description: no selected state and no button
         * role.
         */
        private fun setupDisabledAccessibility() {
            itemView.isClickable = false
            itemView.defaultDelegate()
                .description {
                    joinWithOptionalSpace(
                        joinTextViews(
                            binding.deviceAlias,
                            binding.deviceLocation
                        )
                    )
                }
        }

        /**
         * Selected state is read from the checkbox when asked, so it follows later taps without a
         * rebind.
         */
        private fun setupEnabledAccessibility() {
            itemView.defaultDelegate()
                .description {
                    joinTextViews(
                        binding.deviceAlias,
                        binding.deviceLocation
                    )
                }
                .selected { binding.cbHomeItem.isChecked }
                .setButtonClassName()
        }

        /**
         * Adds "offline" to the description when cvSp is shown, and a help custom action that
         * clicks posView. That click reaches onDeviceAction just as a touch on the help target
         * would.
         */
        private fun setupHelpAccessibility() {
            itemView.defaultDelegate()
                .description {
                    val text = joinTextViews(
                        binding.deviceAlias,
                        binding.deviceLocation
                    )
                    if (binding.cvSp.visibility == View.VISIBLE) {
                        joinWithOptionalSpace(
                            text,
                            context.getString(R.string.device_offline)
                        )
                    } else {
                        text
                    }
                }
                .selected { binding.cbHomeItem.isChecked }
                .withCustomAction(
                    getAdaViewId(0),
                    ResourceUtils.getString(R.string.button_help)
                ) {
                    binding.posView.performClick()
                }
                .setButtonClassName()
        }
    }

    /**
     * Holds no model data; its text comes from the same string resource that updateDevices puts
     * into the add-new row's label.
     */
    inner class AddNewHolder(private val binding: LayoutListAddNewItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun setupAccessibility() {
            itemView.defaultDelegate()
                .description {
                    getAddNewSensorText()
                }
                .setButtonClassName()
        }

        /**
         * The listener field is read at click time, so setting it after binding still takes effect
         * for this row.
         */
        fun bindClickListener() {
            itemView.setOnClickListener {
                listener?.onAddNewSensor()
            }
        }

        private fun getAddNewSensorText(): String {
            return context.getString(R.string.temp_correction_add_new_sensor)
        }
    }
}
