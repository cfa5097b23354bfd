/*
 * Builds a single-choice picker list for a RecyclerView out of devices that pass
 * DeviceHelper.isSupportTempHumiditySensor. updateDevices splits them into a usable group and an
 * unavailable group and flattens both into one list of PickerSensorModel rows. getItemViewType
 * then picks the device, add-new, title or description layout from which field of a row is set.
 * ItemHolder rows share the adapter's items list and its selectedDeviceId and previousDeviceId
 * fields. A tap or user check records the new id, keeps the old one as previous, marks only that
 * row selected and notifies the Listener.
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
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.databinding.LayoutListAddNewItemBinding
import com.jaltatia.iot.databinding.LayoutListItemPickDeviceBinding
import com.jaltatia.iot.databinding.LayoutTitleListItemDeviceBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setButtonClassName
import deviceutil.DeviceHelper
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import app.accessibility.ThemeColors

class PickerSensorAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setListener is called; while it is null every callback is skipped,
     * including the default-selection report in updateDevices.
     */
    private var listener: PickerSensorAdapter.Listener? = null
    private val items = mutableListOf<PickerSensorModel>()
    /**
     * Starts as an empty string and is set by setSelectedDeviceId or by a user selection;
     * updateDevices does not read it and compares against its selectDeviceId argument instead.
     */
    private var selectedDeviceId: String = ""
    /**
     * Holds the id that was selected just before the latest user change, so callers can compare
     * old and new after onSelectionChanged.
     */
    private var previousDeviceId: String = ""

    interface Listener {
        fun onDeviceInfoClicked(device: BaseALIoTDevice?)
        fun onDefaultSelected(deviceId: String)
        fun onSelectionChanged(deviceId: String)
        fun onAddNewClicked()
    }

    /**
     * Rebuilds all rows from scratch in this order: usable devices, the add-new row, then a title,
     * the unavailable devices and a note. The title and note appear only when the unavailable
     * group is non-empty. For example, devices [A online under this parent, B whose id is
     * selectDeviceId, C under another parent] give six rows: A, B (selected), add-new, title, C,
     * note. A null list leaves no rows at all, not even add-new, yet still refreshes.
     */
    fun updateDevices(
        alIoTDevices: List<BaseALIoTDevice?>?,
        selectDeviceId: String,
        mParentDeviceIdMD5: String
    ) {
        items.clear()
        if (alIoTDevices != null) {
            val items1 = mutableListOf<PickerSensorModel>()
            val pickerSensorModels2 = mutableListOf<PickerSensorModel>()
            var hasSelected = false
            for (baseALIoTDevice in alIoTDevices) {
                if (baseALIoTDevice != null) {
                    // Devices rejected by either check appear in neither group.
                    if (!DeviceHelper.isSupportTempHumiditySensor(baseALIoTDevice)) continue
                    if (KasaTrvHelper.isKe110Device(baseALIoTDevice)) {
                        continue
                    }
                    // A device under a different parent always goes to the unavailable group,
                    // whether or not it is online.
                    if (TextUtils.equals(baseALIoTDevice.getParentDeviceIDMD5(), mParentDeviceIdMD5)) {
                        // The requested device counts as usable and selected even if it is
                        // offline; the continue keeps it out of the online and offline checks
                        // below.
                        if (TextUtils.equals(baseALIoTDevice.getDeviceId(), selectDeviceId)) {
                            items1.add(PickerSensorModel(baseALIoTDevice, null, null, null, true, true, null, false))
                            hasSelected = true
                            continue
                        }
                        if (baseALIoTDevice.isOnline) {
                            items1.add(PickerSensorModel(baseALIoTDevice, null, null, null, false, true, null, false))
                        }
                        if (baseALIoTDevice.isDeviceOffLine()) {
                            pickerSensorModels2.add(PickerSensorModel(baseALIoTDevice, null, null, null, false, false, null, false))
                        }
                    } else {
                        pickerSensorModels2.add(PickerSensorModel(baseALIoTDevice, null, null, null, false, false, null, false))
                    }
                }
            }
            // If selectDeviceId matched nothing, the first usable row becomes the default and its
            // id is reported through onDefaultSelected; selectedDeviceId itself is left unchanged
            // here.
            if (!hasSelected && !items1.isEmpty()) {
                items1.get(0).selected = true
                if (listener != null) {
                    listener!!.onDefaultSelected((items1.get(0).DEVICE?.deviceId) ?: "")
                }
            }
            items.addAll(items1)
            // Present whenever the device list is non-null, even when no usable device was found.
            items.add(
                PickerSensorModel(null, null, context.getString(R.string.temp_correction_add_new_sensor), null, false, false, null, false)
            )
            if (!pickerSensorModels2.isEmpty()) {
                items.add(
                    PickerSensorModel(null, context.getString(R.string.temp_correction_unavailable_sensor), null, null, false, false, null, false)
                )
                items.addAll(pickerSensorModels2)
                items.add(
                    PickerSensorModel(null, null, null, context.getString(R.string.temp_correction_offline_device_note), false, false, null, false)
                )
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Precedence is DEVICE, then addNewLabel, then title; a row with none of them set is treated
     * as a description.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.get(position).DEVICE != null) {
            TYPE_ITEM
        } else if (items.get(position).addNewLabel != null) {
            TYPE_ADD_NEW
        } else if (items.get(position).title != null) {
            TYPE_TITLE
        } else {
            TYPE_DESCRIPTION
        }
    }

    /**
     * Description rows reuse TitleHolder but skip bindAccessibility, so only real titles are
     * announced as headings.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (this.getItemViewType(position) == TYPE_TITLE) {
            val titleHolder = holder as TitleHolder
            titleHolder.setTitle(items.get(position).title)
            titleHolder.bindAccessibility()
        } else if (this.getItemViewType(position) == TYPE_DESCRIPTION) {
            (holder as TitleHolder).setTitle(items.get(position).description)
        } else if (this.getItemViewType(position) == TYPE_ADD_NEW) {
            val addNewHolder = holder as AddNewHolder
            addNewHolder.bindClickListener()
            addNewHolder.bindAccessibility()
        } else {
            (holder as ItemHolder).bind(items.get(position), position)
        }
    }

    /**
     * Every type not listed, including TYPE_DESCRIPTION, falls to the else branch and uses the
     * title layout, which matches the TitleHolder cast in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val headerBinding = DataBindingUtil.inflate<LayoutTitleListItemDeviceBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_title_list_item_device, parent, false
                )
                TitleHolder(headerBinding)
            }
            TYPE_ITEM -> {
                val itemBinding = DataBindingUtil.inflate<LayoutListItemPickDeviceBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_list_item_pick_device, parent, false
                )
                ItemHolder(itemBinding)
            }
            TYPE_ADD_NEW -> {
                val addNewBinding = DataBindingUtil.inflate<LayoutListAddNewItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_list_add_new_item, parent, false
                )
                AddNewHolder(addNewBinding)
            }
            else -> {
                val defaultHeaderBinding = DataBindingUtil.inflate<LayoutTitleListItemDeviceBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_title_list_item_device, parent, false
                )
                TitleHolder(defaultHeaderBinding)
            }
        }
    }

    inner class AddNewHolder(mBinding: LayoutListAddNewItemBinding) : RecyclerView.ViewHolder(
        mBinding.getRoot()
    ) {
        private val binding = mBinding

        fun bindAccessibility() {
            // The description is the fixed add-new string, not whatever text the inflated view
            // shows.
            setButtonClassName(itemView.defaultDelegate().description({
                context.getString(R.string.temp_correction_add_new_sensor)
            }))
        }

        fun bindClickListener() {
            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            itemView.setOnClickListener(View.OnClickListener { if (listener != null) listener!!.onAddNewClicked() })
        }
    }

    inner class ItemHolder(mBinding: LayoutListItemPickDeviceBinding) : RecyclerView.ViewHolder(
        mBinding.getRoot()
    ) {
        private val binding = mBinding

        init {
            itemView.markImportantForAccessibility()
        }

        /**
         * The row is clickable only while unchecked, so the already selected row is not offered as
         * an action. The description reads alias and location and adds the offline string when
         * cvSp is visible. The checked state is read from the checkbox when accessibility asks for
         * it.
         */
        private fun bindAccessibilityActions() {
            itemView.setClickable(!binding.cbHomeItem.isChecked)
            setButtonClassName(
                itemView.defaultDelegate().description({
                    var description = joinTextViews(binding.deviceAlias, binding.deviceLocation)
                    if (binding.cvSp.visibility == View.VISIBLE) {
                        description = joinWithOptionalSpace(
                            description, context.getString(R.string.device_offline)
                        )
                    }
                    description
                }).checkedState({ binding.cbHomeItem.isChecked })
            )
        }

        /**
         * Rows that cannot be picked are not clickable and describe themselves only by alias and
         * location, with no checked state.
         */
        private fun bindDisabledState() {
            itemView.setClickable(false)
            itemView.defaultDelegate()
                .description({ joinWithOptionalSpace(joinTextViews(binding.deviceAlias, binding.deviceLocation)) })
        }

        /**
         * Holders are recycled, so each branch sets the visibility of the icon, checkbox and
         * offline markers, the text colours and the enabled state again for the row it binds. A
         * usable row can still be offline when it is the requested device from updateDevices.
         */
        fun bind(data: PickerSensorModel, position: Int) {
            binding.deviceIcon.setImageResource(
                DeviceModelUtils.getDeviceIconRes(
                    data.DEVICE?.getDeviceIcon(),
                    data.DEVICE?.getDeviceModel(),
                    data.DEVICE?.getSpecs()
                )
            )
            val roomName = DeviceIconUtils.getRoomName(data.DEVICE)
            // A null or empty room name hides the location line instead of showing a blank one.
            if (roomName == null || roomName.length == 0) {
                binding.deviceLocation.setVisibility(View.GONE)
            } else {
                binding.deviceLocation.setVisibility(View.VISIBLE)
                binding.deviceLocation.setText(roomName)
            }
            binding.deviceAlias.setText(
                DeviceIconUtils.getDeviceDisplayName(itemView.getContext(), data.DEVICE).trim())

            if (data.useful) {
                binding.deviceIcon.setActivated(true)
                binding.cbHomeItem.setVisibility(View.VISIBLE)
                binding.cbHomeItem.setChecked(data.selected)
                // Offline usable rows show cvSp, the error icon and posView; posView forwards to
                // onDeviceInfoClicked with this row's device.
                val isOffline = data.DEVICE != null && data.DEVICE!!.isDeviceOffLine()
                binding.cvSp.setVisibility(if (isOffline) View.VISIBLE else View.GONE)
                binding.ivErrorIcon.setVisibility(if (isOffline) View.VISIBLE else View.GONE)
                binding.posView.setVisibility(if (isOffline) View.VISIBLE else View.GONE)
                binding.posView.setOnClickListener {
                    if (listener != null) listener!!.onDeviceInfoClicked(data.DEVICE)
                }
                if (isOffline) {
                    binding.deviceAlias.setTextColor(ThemeColors.getTertiaryTextColor(context))
                    binding.deviceLocation.setTextColor(ThemeColors.getTertiaryTextColor(context))
                    // Disables the row view for offline devices, while it stays usable in the list
                    // and keeps its checkbox.
                    itemView.setEnabled(false)
                } else {
                    binding.deviceAlias.setTextColor(context.getResources().getColor(R.color.color_333333))
                    binding.deviceLocation.setTextColor(ThemeColors.getSecondaryTextColor(context))
                    itemView.setEnabled(true)
                }
                // Only changes made by the user update the selection
                binding.cbHomeItem.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean, isUser: Boolean ->
                    if (isUser) {
                        // Checking keeps the old id in previousDeviceId, stores this device's id
                        // and then marks only this position selected. The position is the one
                        // captured at bind time; the full refresh in updateSelection rebinds it.
                        if (isChecked) {
                            if (data.DEVICE != null) {
                                previousDeviceId = selectedDeviceId
                                selectedDeviceId = data.DEVICE!!.getDeviceId()
                                updateSelection(position)
                                if (listener != null) listener!!.onSelectionChanged(
                                    selectedDeviceId
                                )
                            }
                        } else  {
                            // Unchecking the row that holds selectedDeviceId is undone by checking
                            // it again, so the user cannot leave the list with no selection.
                            if (TextUtils.equals(
                                    selectedDeviceId,
                                    if (data.DEVICE == null) null
                                    else  data.DEVICE!!.getDeviceId()
                                )
                            ) {
                                binding.cbHomeItem.setChecked(true)
                            }
                        }
                    }
                }
                // Tapping an unchecked row checks it and runs the same selection steps as a user
                // check; tapping the row that is already checked does nothing.
                itemView.setOnClickListener(View.OnClickListener {
                    if (!binding.cbHomeItem.isChecked) {
                        binding.cbHomeItem.isChecked = true
                        previousDeviceId = selectedDeviceId
                        selectedDeviceId = data.DEVICE?.deviceId ?: ""
                        updateSelection(position)
                        if (listener != null) listener!!.onSelectionChanged(
                            selectedDeviceId
                        )
                    }
                })
                bindAccessibilityActions()
            } else {
                bindDisabledState()
                binding.ivErrorIcon.setVisibility(View.GONE)
                binding.posView.setVisibility(View.GONE)
                binding.cbHomeItem.setVisibility(View.GONE)
                binding.cvSp.setVisibility(View.GONE)
                itemView.setEnabled(false)
                binding.deviceLocation.setTextColor(ThemeColors.getTertiaryTextColor(context))
                binding.deviceAlias.setTextColor(ThemeColors.getTertiaryTextColor(context))
            }
        }
    }

    inner class TitleHolder(mBinding: LayoutTitleListItemDeviceBinding) : RecyclerView.ViewHolder(
        mBinding.getRoot()
    ) {
        private val binding = mBinding

        fun bindAccessibility() {
            itemView.defaultDelegate().asHeading()
        }

        fun setTitle(data: String?) {
            binding.titleView.setText(data)
        }
    }

    /**
     * Sets selected to true only at selectedPosition and false on every other row, including
     * header and add-new rows, then refreshes everything. For example, selectedPosition 2 in six
     * rows leaves only items[2] selected.
     */
    private fun updateSelection(selectedPosition: Int) {
        for (i in items.indices) {
            items.get(i).selected = (i == selectedPosition)
        }
        notifyDataSetChanged()
    }

    fun setListener(l: Listener) {
        listener = l
    }

    /**
     * Only changes the id compared against when a row is unchecked; row flags are not touched and
     * nothing is refreshed.
     */
    fun setSelectedDeviceId(id: String) {
        selectedDeviceId = id
    }

    /**
     * Returns an empty string until the first user selection change.
     */
    fun getPreviousDeviceId(): String {
        return previousDeviceId
    }

    /**
     * View-type codes shared by getItemViewType, onBindViewHolder and onCreateViewHolder; they
     * must stay distinct.
     */
    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_ADD_NEW = 2
        private const val TYPE_DESCRIPTION = 3
    }
}
