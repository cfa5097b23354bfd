/*
 * Base page for one featured action: it shows the action's image, description and optional tip
 * from getUiConfig, lists the devices a subclass accepts, and saves the smart actions built for
 * the devices the user checks. Devices flow from the view model's devices LiveData through
 * isDeviceOffered into DeviceAdapter, which keeps the checked set by deviceIdMD5 and decides
 * whether the save button is enabled. A save click hands getSmartInfos(selected) to
 * saveSmartInfos. saveResult then finishes the activity on success, or re-enables the button and
 * shows the common failure message.
 */
package com.jaltatia.iot.devices.featuredactions.view.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.featured.FeaturedActionIntro
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.iot.databinding.FragmentSimpleFeaturedActionBinding
import com.jaltatia.iot.devices.featuredactions.viewmodel.base.AbstractFeaturedActionViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

/**
 * One featured action: its picture, text and tip, the devices it can use, and the button that
 * saves the smart actions built from the devices chosen.
 */
abstract class SimpleFeaturedActionFragment<VM : AbstractFeaturedActionViewModel> :
    IoTMVVMBaseFragment<FragmentSimpleFeaturedActionBinding>() {

    /**
     * Built once, on first use, by the subclass's newViewModel; whichever of initView or
     * setupObservers touches it first creates the instance.
     */
    protected val viewModel: VM by lazy { newViewModel() }

    /**
     * Holds the listed devices and the checked ids; as a field, it lives as long as the fragment
     * object rather than its view.
     */
    private val deviceAdapter = DeviceAdapter()

    /** The name the saved smart action takes. */
    protected val helpText: String
        get() = getString(getUiConfig().smartNameId)

    override fun getLayoutId(): Int {
        return R.layout.fragment_simple_featured_action
    }

    override fun initView() {
        val uiConfig = getUiConfig()
        mBinding.ivScene.setImageResource(uiConfig.sceneImgId)
        mBinding.tvTitle.text = getTitle()
        val tipTextId = uiConfig.tipTextId
        mBinding.tvTip.visibility = if (tipTextId == null) View.GONE else View.VISIBLE
        tipTextId?.let { mBinding.tvTip.setText(it) }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = deviceAdapter
        // Disabled until a device is checked; DeviceAdapter re-enables it whenever its checked set
        // becomes non-empty.
        mBinding.btnSave.isEnabled = false
        // Every update refilters the whole list; checks on devices still offered are kept, and the
        // others are dropped.
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            deviceAdapter.replaceDevices(devices.orEmpty().filter { isDeviceOffered(it) })
        }
        viewModel.saveResult.observe(viewLifecycleOwner) { saved ->
            if (saved) {
                activity?.finish()
            } else {
                // After a failed save the button comes back, so the user can retry with the same
                // selection.
                mBinding.btnSave.isEnabled = true
                activity?.showCommonFailed()
            }
        }
    }

    override fun setupListeners() {
        mBinding.btnSave.setOnClickListener {
            val selectedDevices = deviceAdapter.selectedDevices()
            // A click with nothing checked does nothing. Otherwise the button stays disabled until
            // saveResult reports back, so one click sends one save.
            if (selectedDevices.isNotEmpty()) {
                mBinding.btnSave.isEnabled = false
                viewModel.saveSmartInfos(getSmartInfos(selectedDevices))
            }
        }
    }

    /** Loads the devices the page offers. */
    override fun setupObservers() {
        // loadDevices sets the LiveData value, and the observer registered in initView still
        // receives it if registered later, because LiveData delivers its latest value to a new
        // active observer.
        viewModel.loadDevices()
    }

    /** The text above the device list: the featured action's description. */
    open fun getTitle(): String {
        return getString(getUiConfig().descriptionId)
    }

    private fun isDeviceOffered(device: BaseALIoTDevice): Boolean {
        // A category the enum doesn't recognise means the device is never offered; otherwise both
        // the category list and the subclass's own check must pass.
        val category = EnumIoTCategory.fromString(device.category) ?: return false
        return getSupportCategories().contains(category) && isDeviceSelectable(device)
    }

    protected fun hasThingService(thingModel: ThingModel, serviceId: String): Boolean {
        return thingModel.getThingService(serviceId) != null
    }

    protected fun hasThingProperty(thingModel: ThingModel, propertyId: String): Boolean {
        return thingModel.getThingProperty(propertyId) != null
    }

    protected fun hasThingEvent(thingModel: ThingModel, eventId: String): Boolean {
        // A model with no events list counts as not having the event.
        return thingModel.events?.any { it.id == eventId } == true
    }

    abstract fun getUiConfig(): FeaturedActionIntro

    abstract fun isDeviceSelectable(device: BaseALIoTDevice): Boolean

    /** The smart actions to save for the devices chosen. */
    abstract fun getSmartInfos(selectedDevices: List<BaseALIoTDevice>): Array<SmartInfo>

    abstract fun getSupportCategories(): List<EnumIoTCategory>

    abstract fun newViewModel(): VM

    private inner class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceVH>() {
        private val devices: MutableList<BaseALIoTDevice> = mutableListOf()
        private val selected: MutableSet<String> = mutableSetOf()

        fun replaceDevices(newDevices: List<BaseALIoTDevice>) {
            devices.clear()
            devices.addAll(newDevices)
            // Keeps only the checks whose device is still in the new list; for example, checked
            // {a, b} and new list [b, c] leave {b}, and the save button follows.
            selected.retainAll(newDevices.map { it.deviceIdMD5 }.toSet())
            notifyDataSetChanged()
            mBinding.btnSave.isEnabled = selected.isNotEmpty()
        }

        /**
         * Devices are returned in list order, not in the order they were checked.
         */
        fun selectedDevices(): List<BaseALIoTDevice> = devices.filter { selected.contains(it.deviceIdMD5) }

        override fun getItemCount(): Int = devices.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
            return DeviceVH(view)
        }

        override fun onBindViewHolder(holder: DeviceVH, position: Int) {
            val device = devices[position]
            holder.view.text = device.deviceName
            holder.view.isChecked = selected.contains(device.deviceIdMD5)
            holder.view.setOnClickListener {
                // Toggles the check: remove returns false when the id wasn't checked, and then it
                // is added; the row and the save button follow the new state.
                if (!selected.remove(device.deviceIdMD5)) {
                    selected.add(device.deviceIdMD5)
                }
                holder.view.isChecked = selected.contains(device.deviceIdMD5)
                mBinding.btnSave.isEnabled = selected.isNotEmpty()
            }
        }

        inner class DeviceVH(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
    }
}
