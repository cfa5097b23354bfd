/*
 * Shows a selectable list of camera devices, starting from a device selection passed as a JSON
 * argument. onViewCreated reads that selection and binds the page header. It then calls
 * updateSelectAllText, which sets up the select-all toggle and runs loadDevices to filter, sort,
 * wrap and section the devices before refreshing the list. The enabled flag on each DeviceItem
 * carries the selection. On back press, applySelection gathers the enabled items into a
 * DeviceFilterPicker and adds it to, or removes it from, the delegate's registry.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.devicefilterpicker.listpicker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterPicker
import com.jaltatia.hellotp.features.device.DeviceSections
import com.jaltatia.hellotp.features.device.devicelist.DeviceListDisplayFilter
import com.jaltatia.hellotp.features.device.picker.DevicePickerListAdapter
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import com.jaltatia.hellotp.ui.picker.list.NoMvpAbstractPickerFragment
import com.jaltatia.hellotp.util.JsonExtras
import filter.picker.DeviceFilterPicker
import filter.picker.StringSetFilterPicker
import device.model.DeviceItem
import filterpicker.FilterPickerView
import app.activity.BackPressHandler
import pageview.PageViewDelegate
import resources.R
import app.discovery.DeviceContextComparator
import java.util.Collections

/**
 * Picker fragment to show a list of devices that can be picked. The devices are selectable and
 * [applySelection] passes the device selection to the registry of the [delegate].
 *
 * This class is for devices that are only cameras.
 *
 * Launch with [FilterPickerFactory]
 */
class DeviceFilterPickerFragment : NoMvpAbstractPickerFragment<DeviceItem>(), FilterPicker, BackPressHandler {

    /**
     * Set in onViewCreated. While it is null, markSelectedDevices and selectAll return early, so
     * no item starts enabled and the select-all toggle only changes its label.
     */
    private var selectedFilterDevices: StringSetFilterPicker? = null

    /**
     * Set through setDelegate. Every use is a safe call, so without a delegate the back arrow and
     * applySelection do nothing.
     */
    private var delegate: FilterPickerView? = null

    private lateinit var mSelectAll: TextView
    /**
     * Tracks which label mSelectAll shows; toggleSelectAll flips it and passes the new value to
     * selectAll.
     */
    private var allSelected = false

    /**
     * The total list of devices
     */
    private var deviceItems: List<DeviceItem>? = null

    /**
     * Sections built from the selectable devices by [DeviceSections]
     */
    private var sections: List<Any>? = null

    private fun readSelectedFilterDevices(): StringSetFilterPicker? {
        return JsonExtras.getJsonFromBundle(arguments, EXTRA_SELECTED_FILTER_DEVICES, StringSetFilterPicker::class.java) as StringSetFilterPicker?
    }

    private fun updateSelectAllText() {
        mSelectAll.visibility = View.VISIBLE
        // every item is selected
        if (selectedFilterDevices?.selectedKeys?.size == selectedFilterDevices?.allKeys?.size) {
            // Sizes are compared, so 3 of 3 keys counts as all selected. When
            // selectedFilterDevices is null, both sides are null and equal, so this branch is
            // taken too.
            mSelectAll.text = getString(R.string.text_deselect_all)
            allSelected = true
        } else {
            mSelectAll.text = getString(R.string.text_select_all)
            allSelected = false
        }
        mSelectAll.setOnClickListener { toggleSelectAll() }

        // Devices are loaded only from here, after the label and click listener are in place.
        loadDevices()
    }

    private fun loadDevices() {
        // Sorting before both builders runs means the items and the sections follow the same
        // order.
        val selectableDevices: MutableList<Device> = DeviceListDisplayFilter().filter(DeviceManager.getInstance().cameraDevices)
        Collections.sort(selectableDevices, DeviceContextComparator())

        deviceItems = buildDeviceList(selectableDevices)
        sections = buildSections2(selectableDevices)
        refreshList(deviceItems, sections)
    }

    /**
     * Maps the selected devices ids to those in the list, marking them as enabled
     */
    private fun markSelectedDevices(viewModels: List<DeviceItem>?) {
        if (selectedFilterDevices == null) return

        if (viewModels != null) {
            for (item in viewModels) {
                if (selectedFilterDevices?.isSelected(item.id) == true) {
                    // This only enables items; ids not in the selection keep the state
                    // DeviceItem.wrapAll gave them.
                    item.setEnabled(true)
                }
            }
        }
    }

    /**
     * Selects or deselects every device in the list
     */
    private fun selectAll(select: Boolean) {
        if (selectedFilterDevices == null) return

        if (deviceItems != null) {
            for (item in deviceItems!!) {
                // This sets the same enabled flag that applySelection reads, then refreshes so the
                // adapter redraws the new state.
                item.setEnabled(select)
            }
        }
        refreshList(deviceItems, sections)
    }

    private fun toggleSelectAll() {
        if (allSelected) {
            mSelectAll.text = getString(R.string.text_select_all)
        } else {
            mSelectAll.text = getString(R.string.text_deselect_all)
        }
        allSelected = !allSelected

        selectAll(allSelected)
    }

    /**
     * Builds the list sections for the selectable devices
     */
    private fun buildSections2(selectableDevices: List<Device>): List<Any> {
        val sections = DeviceSections(resources)
        // Contexts are counted first so that buildSections works from the same filtered device
        // list as the items.
        sections.countContexts(selectableDevices)
        return sections.buildSections()
    }

    /**
     * Wraps each device in a [DeviceItem] and marks the selected ones
     */
    private fun buildDeviceList(selectableDevices: List<Device>): List<DeviceItem> {
        val deviceItems = DeviceItem.wrapAll(selectableDevices)
        markSelectedDevices(deviceItems)
        return deviceItems
    }

    override fun createAdapter(): AbstractPickerListAdapter {
        return DevicePickerListAdapter(context, false, R.layout.layout_group_device_picker_item)
    }

    override fun applySelection() {
        // The adapter's selected items can be of any type; only DeviceItem entries that are also
        // enabled contribute ids.
        val items = adapter.selectedItems

        val selectedItems = DeviceFilterPicker()
        for (obj in items) {
            if (obj is DeviceItem) {
                val item = obj
                if (item.isEnabled) {
                    selectedItems.addId(item.id)
                }
            }
        }

        val registry = delegate?.registry

        // An empty selection removes the device picker from the registry instead of registering an
        // empty one.
        if (selectedItems.hasSelection()) {
            registry?.addPicker(selectedItems)
        } else {
            registry?.removePicker(selectedItems)
        }
    }

    override fun setDelegate(activityCenterFilterPickerDelegate: FilterPickerView) {
        this.delegate = activityCenterFilterPickerDelegate
    }


    override fun onBackPressed(): Boolean {
        // The selection is applied before returning false, so the press is not consumed and normal
        // back navigation still runs.
        applySelection()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come before updateSelectAllText, which reads the selection and loads the
        // devices that get marked from it.
        selectedFilterDevices = readSelectedFilterDevices()

        // The header's back arrow only asks the delegate to refresh and does not call
        // applySelection, unlike onBackPressed.
        PageViewDelegate(view).bind(PageViewModel.Builder()
            .setTitleText(getString(R.string.activity_center_filter_devices))
            .setNavigateBackImageRes(R.drawable.ic_arrow_back)
            .setNavigateBackImageClickListener { delegate?.refresh() }
            .build())

        // The lateinit view has to be assigned here, before updateSelectAllText dereferences it.
        mSelectAll = view.findViewById(R.id.select_deselect_all)
        updateSelectAllText()
    }

    companion object {

        //region Arguments and ctor

        /**
         * Argument key used to populate [selectedFilterDevices]
         */
        private const val EXTRA_SELECTED_FILTER_DEVICES = "EXTRA_SELECTED_FILTER_DEVICES"

        /**
         * Creates this fragment for the given device selection, used by [FilterPickerFactory]
         */
        fun newInstance(selectedFilterDevices: StringSetFilterPicker): DeviceFilterPickerFragment {
            val fragment = DeviceFilterPickerFragment()

            val argument = Bundle()
            // The selection is stored as JSON under the key that readSelectedFilterDevices later
            // decodes with the same class.
            JsonExtras.putJsonBundle(argument, EXTRA_SELECTED_FILTER_DEVICES, selectedFilterDevices)
            fragment.arguments = argument

            return fragment
        }

        //endregion
    }
}
