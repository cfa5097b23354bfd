/*
 * Lists devices for the user to pick one, in a RecyclerView with four row kinds: device rows, an
 * add-new row, type-label rows and description rows. setDevices rebuilds the backing list from a
 * device list. It keeps supported models under one parent, puts the preselected and online devices
 * first, and puts offline ones after a label row. A tap on a device row updates selectedDeviceId,
 * previousSelectedDeviceId and each entry's isSelected flag through updateSelection, then calls
 * PickerListener.onDeviceSelected. The row kind comes from which PickerSensorModel field is
 * non-null, and onBindViewHolder's casts rely on onCreateViewHolder building the matching holder
 * for that kind.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.trv.util.TrvUtils.getTrvAvatarMedium
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.databinding.LayoutListAddNewItemBinding
import com.jaltatia.iot.databinding.LayoutListItemPickDeviceBinding
import com.jaltatia.iot.databinding.LayoutTitleListItemDeviceBinding
import com.jaltatia.iot.kasadevices.kasatrv.adapter.PickerSensorModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import app.thermostat.ThermostatHelper
import app.accessibility.ThemeColors

class PickerDeviceAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set through setListener; every callback is null-safe, so taps are silently ignored until a
     * listener is set.
     */
    private var listener: PickerListener? = null
    /**
     * Backing list for every row kind; setDevices clears and refills it, and updateSelection
     * mutates its entries' isSelected flags.
     */
    private val devices = ArrayList<PickerSensorModel>()


    /**
     * Device id of the current pick, set by setSelectedDeviceId or by a tap; unchecking the row
     * whose device has this id is reverted, so the pick cannot be cleared from the list.
     */
    private var selectedDeviceId = ""
    /**
     * Holds the value selectedDeviceId had just before the latest tap changed it.
     */
    private var previousSelectedDeviceId = ""
    /**
     * Adapter position of the row last picked by a tap; -1 until the first tap, which tells
     * updateSelection to refresh preselected rows instead.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * The first non-null field wins, in the order device, addNewLabel, title; an entry with none
     * of them is a description row.
     */
    override fun getItemViewType(position: Int): Int {
        if (devices[position].device != null) {
            return Constants.ITEM_DEVICE
        } else if (devices[position].addNewLabel != null) {
            return Constants.ITEM_ADD_NEW
        } else if (devices[position].title != null) {
            return Constants.ITEM_DEVICE_TYPE_LABEL
        } else {
            return Constants.ITEM_DESCRIPTION_LABEL
        }
    }

    /**
     * Both label kinds share TitleHolder, but only type-label rows are marked as accessibility
     * headings.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Constants.ITEM_DEVICE_TYPE_LABEL) {
            val titleHolder: TitleHolder = holder as TitleHolder
            titleHolder.setTitle(devices[position].title)
            titleHolder.enableAccessibilityFocus()
        } else if (getItemViewType(position) == Constants.ITEM_DESCRIPTION_LABEL) {
            val titleHolder: TitleHolder = holder as TitleHolder
            titleHolder.setTitle(devices[position].description)
        } else if (getItemViewType(position) == Constants.ITEM_ADD_NEW) {
            val addNewHolder: AddNewHolder = holder as AddNewHolder
            addNewHolder.bind()
        } else {
            val itemHolder: ItemHolder = holder as ItemHolder
            itemHolder.bind(devices[position], position)
        }
    }

    /**
     * ITEM_DESCRIPTION_LABEL, and any other unmatched type, falls through to the title layout
     * after the when.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            Constants.ITEM_DEVICE -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_list_item_pick_device,
                    parent,
                    false
                ) as LayoutListItemPickDeviceBinding
                return ItemHolder(binding)
            }

            Constants.ITEM_DEVICE_TYPE_LABEL -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_title_list_item_device,
                    parent,
                    false
                ) as LayoutTitleListItemDeviceBinding
                return TitleHolder(binding)
            }

            Constants.ITEM_ADD_NEW -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_list_add_new_item,
                    parent,
                    false
                ) as LayoutListAddNewItemBinding
                return AddNewHolder(binding)
            }
        }

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.layout_title_list_item_device,
            parent,
            false
        ) as LayoutTitleListItemDeviceBinding
        return TitleHolder(binding)
    }


    /**
     * With a null list the adapter ends up empty. Only non-null devices whose model
     * ThermostatHelper supports and whose parent id equals mParentDeviceIdMD5 are kept.
     * selectDeviceId only decides placement and flags here; it does not change selectedDeviceId.
     */
    fun setDevices(
        alIoTDevices: List<BaseALIoTDevice?>?,
        selectDeviceId: String,
        mParentDeviceIdMD5: String
    ) {
        devices.clear()
        if (alIoTDevices != null) {
            val onlineDevices = ArrayList<PickerSensorModel>()
            val offlineDevices = ArrayList<PickerSensorModel>()


            for (baseALIoTDevice in alIoTDevices) {
                if (baseALIoTDevice != null && ThermostatHelper
                        .containsSupportedModel(baseALIoTDevice.deviceModel)
                ) {
                    // mParentDeviceIdMD5 is non-null, so a device whose parent id is null never
                    // matches.
                    if (TextUtils.equals(
                            baseALIoTDevice.parentDeviceIDMD5,
                            mParentDeviceIdMD5
                        )
                    ) {
                        // The preselected device joins the online group whatever its connection
                        // state, with boolean arguments true, true; online devices get false, true
                        // and offline devices false, false.
                        if (TextUtils.equals(baseALIoTDevice.deviceId, selectDeviceId)) {
                            onlineDevices.add(
                                PickerSensorModel(
                                    baseALIoTDevice, null, null, null, true, true, null, false
                                )
                            )
                        } else {
                            // The two checks are independent, so a device with both flags true
                            // lands in both groups, and one with neither is not listed.
                            if (baseALIoTDevice.isOnline) {
                                onlineDevices.add(
                                    PickerSensorModel(
                                        baseALIoTDevice,
                                        null,
                                        null,
                                        null,
                                        false,
                                        true,
                                        null,
                                        false
                                    )
                                )
                            }

                            if (baseALIoTDevice.isDeviceOffLine) {
                                offlineDevices.add(
                                    PickerSensorModel(
                                        baseALIoTDevice,
                                        null,
                                        null,
                                        null,
                                        false,
                                        false,
                                        null,
                                        false
                                    )
                                )
                            }

                        }
                    }
                }
            }

            // Resulting order: the online group in input order, then, only if any offline devices
            // exist, one label row and the offline group. For example, A (preselected), B
            // (online), C (offline) gives A, B, label, C.
            devices.addAll(onlineDevices)
            if (!offlineDevices.isEmpty()) {
                devices.add(
                    PickerSensorModel(
                        null,
                        context.getString(R.string.ke110_ob_unavailable_devices),
                        null,
                        null,
                        false,
                        false,
                        null,
                        false
                    )
                )
                devices.addAll(offlineDevices)
            }
        }
        // Whole-list refresh, since every position may have changed.
        notifyDataSetChanged()
    }

    fun setListener(listener: PickerListener) {
        this.listener = listener
    }

    fun getSelectedDeviceId(): String {
        return selectedDeviceId
    }

    fun setSelectedDeviceId(selectedDeviceId: String) {
        this.selectedDeviceId = selectedDeviceId
    }

    fun getPreviousSelectedDeviceId(): String {
        return previousSelectedDeviceId
    }

    /**
     * Marks only the row at position as selected. Before the first tap it refreshes every other
     * row that was flagged selected, such as a preselected one; after that it refreshes just the
     * previous selectedPosition. The tapped row is not refreshed here because its checkbox already
     * shows the new state.
     */
    private fun updateSelection(position: Int) {
        for ((index, device) in devices.withIndex()) {
            if (selectedPosition == -1 && device.isSelected && index != position) {
                notifyItemChanged(index)
            }
            device.isSelected = index == position
        }
        // A value of -1 means nothing has been selected through the list yet; a preselected row
        // is refreshed in the loop above instead.
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = position
    }


    inner class ItemHolder(private val binding: LayoutListItemPickDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.markImportantForAccessibility()
        }

        /**
         * Listeners are reassigned on every bind, so a recycled holder acts on its current data
         * and position.
         */
        fun bind(data: PickerSensorModel, position: Int) {

            binding.deviceIcon.setImageResource(
                EnumSubGCommonAvatarType.fromString(data.device?.deviceIcon).getTrvAvatarMedium()
            )

            // A null or empty room name hides the location line entirely.
            val room = DeviceIconUtils.getRoomName(data.device)

            if (room.isNullOrEmpty()) {
                binding.deviceLocation.visibility = View.GONE
            } else {
                binding.deviceLocation.visibility = View.VISIBLE
                binding.deviceLocation.text = room
            }
            val name = DeviceIconUtils.getDeviceDisplayName(itemView.context, data.device)
            binding.deviceAlias.text = name.trim().toString()

            // Rows not marked useful skip all tap handling and are shown greyed with no checkbox
            // or info views.
            if (data.useful) {
                binding.deviceIcon.isActivated = true
                binding.cbHomeItem.visibility = View.VISIBLE
                binding.cbHomeItem.isChecked = data.isSelected
                // The three views shown only for an offline device all use the same
                // isDeviceOffLine check.
                binding.cvSp.visibility =
                    if (data.device?.isDeviceOffLine() == true) View.VISIBLE else View.GONE
                binding.ivErrorIcon.visibility =
                    if (data.device?.isDeviceOffLine() == true) View.VISIBLE else View.GONE
                binding.posView.visibility =
                    if (data.device?.isDeviceOffLine() == true) View.VISIBLE else View.GONE
                // The info view reports this row's device to onDeviceInfoClicked.
                binding.posView.setOnClickListener {
                    listener?.onDeviceInfoClicked(data.device)
                }

                // An offline device in a useful row is shown disabled at half opacity, but its
                // info view stays visible.
                if (data.device?.isDeviceOffLine() == true) {
                    binding.deviceAlias.setTextColor(context.resources.getColor(R.color.color_home_offline))
                    binding.deviceLocation.setTextColor(context.resources.getColor(R.color.color_home_offline))
                    itemView.setEnabled(false)
                    itemView.setAlpha(0.5f)
                } else {
                    binding.deviceAlias.setTextColor(context.resources.getColor(R.color.color_333333))
                    binding.deviceLocation.setTextColor(
                        ThemeColors.getSecondaryTextColor(
                            context
                        )
                    )
                    itemView.setEnabled(true)
                    itemView.setAlpha(1.0f)
                }

                // Only changes flagged as from the user go on; the row click below sets isChecked
                // itself and then does its own selection steps.
                binding.cbHomeItem.setOnCheckedChangeListener { _, isChecked, fromUser ->
                    if (!fromUser) return@setOnCheckedChangeListener
                    // Unchecking the current pick is undone by checking it again; unchecking any
                    // other row is left as is.
                    if (isChecked.not()) {
                        // handle unselect
                        if (TextUtils.equals(selectedDeviceId, data.device?.deviceId)) {
                            binding.cbHomeItem.isChecked = true
                        }
                    } else {
                        // The previous id is captured before selectedDeviceId is overwritten, and
                        // updateSelection runs before the listener, so the callback sees both ids
                        // and the row flags already updated.
                        data.device?.let { device ->
                            this@PickerDeviceAdapter.previousSelectedDeviceId =
                                selectedDeviceId // Allows the caller to keep track of the previously selected device
                            this@PickerDeviceAdapter.selectedDeviceId = device.deviceId
                            this@PickerDeviceAdapter.updateSelection(position)
                            listener?.onDeviceSelected(data.device)
                        }
                    }
                }
                // Acts only on an unchecked row. It records the ids as the checkbox path does,
                // with a null device id stored as an empty string. It then makes the row
                // unclickable until bindAccessibility restores clickability on the next bind.
                itemView.setOnClickListener {
                    if (!binding.cbHomeItem.isChecked) {
                        binding.cbHomeItem.isChecked = true
                        this@PickerDeviceAdapter.previousSelectedDeviceId =
                            selectedDeviceId // Allows the caller to keep track of the previously selected device
                        this@PickerDeviceAdapter.selectedDeviceId = data.device?.deviceId ?: ""
                        this@PickerDeviceAdapter.updateSelection(position)
                        itemView.setClickable(false)
                        listener?.onDeviceSelected(data.device)
                    }
                }
                // Called last, so clickability and the description reflect the checkbox and
                // offline views set above.
                bindAccessibility()
            } else {
                bindUnavailableAccessibility()
                binding.ivErrorIcon.visibility = View.GONE
                binding.cbHomeItem.visibility = View.GONE
                binding.posView.visibility = View.GONE
                binding.cvSp.visibility = View.GONE
                itemView.setEnabled(false)
                itemView.setAlpha(0.5f)
                binding.deviceLocation.setTextColor(context.resources.getColor(R.color.color_home_offline))
                binding.deviceAlias.setTextColor(context.resources.getColor(R.color.color_home_offline))
            }

        }

        /**
         * A checked row is not clickable, so the current pick cannot be tapped again. The
         * description is the alias and location text, plus the offline string when cvSp is
         * visible. The selected state is read from the checkbox.
         */
        private fun bindAccessibility() {
            itemView.isClickable = !binding.cbHomeItem.isChecked
            itemView.defaultDelegate()
                .description {
                    val text = joinTextViews(binding.deviceAlias, binding.deviceLocation)
                    if (binding.cvSp.visibility == View.VISIBLE) {
                        joinStrings(text, context.getString(R.string.device_offline))
                    } else {
                        text
                    }
                }
                .selected {
                    binding.cbHomeItem.isChecked
                }
                .setButtonClassName()
        }

        /**
         * Unavailable rows are never clickable and announce only the name and location, with no
         * selected state.
         */
        private fun bindUnavailableAccessibility() {
            itemView.isClickable = false
            itemView.defaultDelegate()
                .description {
                    joinStrings(joinTextViews(binding.deviceAlias, binding.deviceLocation))
                }
        }
    }

    /*
     * Click listener for Picker devices.
     */
    interface PickerListener {

        /**
         * Called after selectedDeviceId and previousSelectedDeviceId are updated; from a row tap
         * the device can be null.
         */
        fun onDeviceSelected(device: BaseALIoTDevice?)

        /**
         * Fired from the info view, which is visible only for offline devices in useful rows.
         */
        fun onDeviceInfoClicked(device: BaseALIoTDevice?)

        /**
         * Fired by a tap on an add-new row.
         */
        fun onAddNewSelected()
    }

    /**
     * Serves type-label rows, description rows and any unmatched view type.
     */
    inner class TitleHolder(private val binding: LayoutTitleListItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setTitle(data: String?) {
            binding.titleView.text = data
        }

        /**
         * Only type-label rows call this, and holders are reused only within one view type, so
         * description rows never become headings.
         */
        fun enableAccessibilityFocus() {
            itemView.defaultDelegate()
                .asHeading()
        }
    }

    inner class AddNewHolder(private val binding: LayoutListAddNewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            itemView.setOnClickListener {
                listener?.onAddNewSelected()
            }

            itemView.defaultDelegate()
                .asButton()
        }
    }

    /**
     * View type ids; they must be distinct. The kind a row gets is decided by the order of checks
     * in getItemViewType, not by these values.
     */
    companion object Constants {
        const val ITEM_DEVICE = 1
        const val ITEM_DEVICE_TYPE_LABEL = 0
        const val ITEM_DESCRIPTION_LABEL = 3
        const val ITEM_ADD_NEW = 2
    }
}
