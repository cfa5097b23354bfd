/*
 * Lets the user set up an arrive or leave place trigger for a smart action, hosted only by
 * LormeLorDetailActivity and sharing its ActionSetupViewModel. After onCreateView obtains the view
 * model, onViewCreated wires the toolbar, title, listeners, place section and accessibility, then
 * observes GeofencingSettingViewModel's enabled state, which drives the this-device switch.
 * Picking a location goes through ChooseLocationActivity; its result is stored in the view model
 * and redraws the place section. Tapping done runs saveTrigger, which writes the trigger into the
 * view model's smart info, then calls the registered OnDoneCallback. An editing terminal index of
 * -1 means a new trigger is being added; any other value edits that entry of the trigger terminals
 * list.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditionterminal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.cloud.bean.smart.common.Place
import com.jaltatia.iot.cloud.bean.smart.common.PlaceCondition
import com.jaltatia.iot.cloud.bean.smart.common.PlaceInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartTerminalTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.databinding.FragmentTerminalTriggerContainerBinding
import com.jaltatia.iot.kasame.geofencing.GeofencingLocationAllowActivity
import com.jaltatia.iot.kasame.geofencing.GeofencingSettingViewModel
import com.jaltatia.iot.kasame.geofencing.dialog.GeofencingLearnMoreDialog
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.core.TerminalInfo
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

/**
 * Acts as its own toolbar menu listener for the done item and as the change listener for the
 * this-device switch.
 */
class TerminalTriggerContainerFragment : BaseFragment(), Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener {
    private lateinit var binding: FragmentTerminalTriggerContainerBinding
    private lateinit var viewModel: ActionSetupViewModel
    private lateinit var doneMenuItem: MenuItem

    /**
     * Place currently shown; null means none is chosen yet, which hides the device switch section,
     * disables done and makes saveTrigger do nothing.
     */
    private var place: Place? = null

    /**
     * Set by the host through setOnDoneCallback; called after a save from the done item, and
     * skipped if never set.
     */
    private var doneCallback: OnDoneCallback? = null

    /**
     * Set once the switch was turned on while geofencing was disabled; it makes the next
     * enabled-state update check the switch regardless of the saved trigger.
     */
    private var geofencingIntroShown = false

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_terminal_trigger_container,
            container,
            false
        )

        // This fragment shares ActionSetupViewModel with LormeLorDetailActivity; under any
        // other host it leaves and returns no view, so onViewCreated never runs.
        if (activity !is LormeLorDetailActivity) {
            navigateBack()
            return null
        }

        setHasOptionsMenu(true)

        // Scoped to the activity, so the fragment reads and writes the same setup state as its
        // host.
        viewModel = ViewModelProvider(requireActivity()).get(ActionSetupViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        observeViewModel()
    }

    private fun setupViews(rootView: View) {
        rootView.findViewById<Toolbar>(R.id.toolbar).apply {
            inflateMenu(R.menu.menu_done)
            setNavigationOnClickListener { onBackPressed() }
            // doneMenuItem is initialized here, so setDoneMenuEnabled calls made before this point
            // only take effect on the later updatePlaceUi call.
            doneMenuItem = menu.findItem(R.id.action_done)
            setOnMenuItemClickListener(this@TerminalTriggerContainerFragment)
        }
        // The same isPlaceEnter flag later picks the ENTER or EXIT event type in saveTrigger.
        if (viewModel.isPlaceEnter()) {
            binding.title.text = getString(R.string.geofencing_smart_trigger_arrive_title)
        } else {
            binding.title.text = getString(R.string.geofencing_smart_trigger_leave_title)
        }

        binding.switchThisDevice.setOnCheckedChangeListener(this)

        binding.locationContainer.setOnClickListener {
            openChooseLocation()
        }
        binding.tipsLearnMore.setOnClickListener {
            showLearnMore()
        }

        // Runs after doneMenuItem is assigned, so the done item is enabled or disabled for the
        // place already held by the view model.
        updatePlaceUi()
        setupAccessibility()
    }

    /**
     * The delegates take lambdas, so descriptions and checked state are read from the views
     * whenever accessibility asks, not fixed at setup time.
     */
    private fun setupAccessibility() = with(binding) {
        titleDescription.defaultDelegate().asHeading()
        title.defaultDelegate().asHeading()

        tipsLearnMore.defaultDelegate()
            .withClassName(Button::class.java.name)
            .description { getTipsText() }

        deviceSwitchContainer.defaultDelegate()
            .withClassName(Switch::class.java.name)
            .description { getDeviceSwitchDescription() }
            .checkedState { isDeviceSwitchChecked() }

        locationContainer.defaultDelegate()
            .withClassName(Button::class.java.name)
            .description { getPlaceDescription() }

        // With TalkBack on, the container forwards taps to the switch so the whole row can be
        // activated.
        if (context?.let { isTalkBackEnabled(it) } == true) {
            deviceSwitchContainer.setOnClickListener { clickDeviceSwitch() }
        }
    }

    private fun FragmentTerminalTriggerContainerBinding.getTipsText() = tipsLearnMore.text.toString()

    /**
     * The disabled warning is appended only while it is visible, so the spoken text also reports
     * that the switch is unavailable.
     */
    private fun FragmentTerminalTriggerContainerBinding.getDeviceSwitchDescription(): String {
        return joinStrings(
            switchThisDeviceTitle.text.toString(),
            if (tipsLocationDisabled.visibility == View.VISIBLE) tipsLocationDisabled.text.toString() else ""
        )
    }

    private fun FragmentTerminalTriggerContainerBinding.isDeviceSwitchChecked(): Boolean {
        return switchThisDevice.isChecked
    }

    /**
     * With a place, the row reads as its name plus the change label; without one, only the choose
     * prompt.
     */
    private fun FragmentTerminalTriggerContainerBinding.getPlaceDescription(): String {
        return if (place != null) {
            joinStrings(locationName.text.toString(), changeLocation.text.toString())
        } else {
            chooseLocation.text.toString()
        }
    }

    private fun FragmentTerminalTriggerContainerBinding.clickDeviceSwitch() {
        switchThisDevice.performClick()
    }

    fun setDoneMenuEnabled(enabled: Boolean) {
        // The guard avoids an uninitialized lateinit access when this is called before setupViews
        // has inflated the toolbar menu.
        if (::doneMenuItem.isInitialized) {
            doneMenuItem.isEnabled = enabled
        }
    }

    fun setOnDoneCallback(onClickCallBack: OnDoneCallback) {
        doneCallback = onClickCallBack
    }

    private fun observeViewModel() {
        // Observed with the view lifecycle, so updates stop when the view is destroyed; each
        // emitted value goes to updateSwitchState.
        ViewModelProvider(requireActivity()).get(GeofencingSettingViewModel::class.java).getEnabledState()
            .observe(viewLifecycleOwner, ::updateSwitchState)
    }

    private fun updateSwitchState(enable: Boolean) {
        with(binding) {
            // The disabled warning is shown only while the feature is disabled; the dimmed alpha and
            // forced off state mark the switch as unavailable.
            tipsLocationDisabled.visibility = if (enable) View.GONE else View.VISIBLE
            if (enable) {
                switchThisDevice.alpha = 1f
                switchThisDeviceDescription.text = getString(R.string.geofencing_this_device_switch_description)
                // Example: enabled, editing index 2, intro not shown, and entry 2's terminal ids
                // containing this terminal's id gives a checked switch; the same ids without it
                // give unchecked; index -1 is always checked.
                switchThisDevice.isChecked = geofencingIntroShown || viewModel.getEditingTerminalIndex() == -1 || isDeviceInTrigger()
            } else {
                switchThisDevice.alpha = 0.8f
                switchThisDeviceDescription.text = getString(R.string.geofencing_disabled_this_device_switch_description)
                switchThisDevice.isChecked = false
            }
        }
    }

    /**
     * Public so callers can redraw after the view model's editing place changes; it reloads place
     * from the view model and overwrites the field.
     */
    fun updatePlaceUi() {
        place = viewModel.getEditingPlace()
        if (place != null) {
            binding.changeLocation.visibility = View.VISIBLE
            binding.locationName.visibility = View.VISIBLE
            binding.chooseLocation.visibility = View.GONE
            binding.locationName.text = place?.name
        } else {
            binding.chooseLocation.visibility = View.VISIBLE
            binding.locationName.visibility = View.GONE
            binding.changeLocation.visibility = View.GONE
        }
        // The done item and the device switch section follow whether a place is set; with no place only the prompt text
        // is shown.
        binding.deviceSwitchSection.visibility = if (place != null) View.VISIBLE else View.GONE
        setDoneMenuEnabled(place != null)
    }

    /**
     * Only the done item is acted on; the save runs before the callback, so the host sees the
     * updated smart info.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.let {
            if (it.itemId == R.id.action_done) {
                saveTrigger()
                doneCallback?.onDone()
            }
        }
        return false
    }

    private fun showLearnMore() {
        GeofencingLearnMoreDialog.show(childFragmentManager)
    }

    private fun openChooseLocation() {
        ChooseLocationActivity.start(requireActivity(), place, REQUEST_CODE_CHOOSE_PLACE)
    }

    /**
     * For a new trigger (index -1) the device counts as included, matching the default-on switch.
     */
    private fun isDeviceInTrigger(): Boolean {
        if (viewModel.getEditingTerminalIndex() == -1) {
            return true
        }
        val smartInfo = viewModel.getSmartInfo()
        // A null terminal id list counts as empty, so the device is then treated as not included.
        val isTriggerDevice = (smartInfo.triggerSetting.terminals[viewModel.getEditingTerminalIndex()].placeCondition.terminalIds ?: emptyList())
            .contains(TerminalInfo.terminalId)
        return isTriggerDevice
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without data leaves the current place untouched.
        if (requestCode == REQUEST_CODE_CHOOSE_PLACE && resultCode == Activity.RESULT_OK && data != null) {
            val place = data.getSerializableExtra(EXTRA_KEY_USER_PLACE) as Place
            viewModel.setEditingPlace(place)
            toDetailFragment(place)
        }
    }

    /**
     * Sets the field directly and redraws, so the place section, device switch section and done
     * item reflect the new pick at once.
     */
    private fun toDetailFragment(place: Place) {
        this.place = place
        updatePlaceUi()
    }

    private fun saveTrigger() {
        // Without a chosen place nothing is saved, though the done callback in onMenuItemClick
        // still runs.
        val mPlace = place ?: return
        val trigger = SmartTerminalTrigger()
        trigger.alias = TerminalInfo.alias
        trigger.terminalId = TerminalInfo.terminalId
        trigger.placeCondition = PlaceCondition()
        trigger.placeCondition.placeId = mPlace.placeId
        if (viewModel.isPlaceEnter()) {
            trigger.placeCondition.eventType = "ENTER"
        } else {
            trigger.placeCondition.eventType = "EXIT"
        }
        trigger.placeCondition.placeInfo = PlaceInfo()
        trigger.placeCondition.placeInfo.name = mPlace.name
        trigger.placeCondition.placeInfo.latitude = mPlace.latitude
        trigger.placeCondition.placeInfo.longitude = mPlace.longitude
        trigger.placeCondition.placeInfo.radix = mPlace.radix
        trigger.placeCondition.placeInfo.version = mPlace.version

        // 提示“打开此设备开关”的开关打开保存此设备，其他情况不保存
        trigger.placeCondition.terminalIds = ArrayList()
        if (binding.switchThisDevice.isChecked) {
            trigger.placeCondition.terminalIds.add(TerminalInfo.terminalId)
        }

        val smartInfo = viewModel.getSmartInfo()
        // A missing trigger setting or terminal list is replaced by a new one, which is stored
        // back on smartInfo below.
        val smartTrigger = smartInfo.triggerSetting ?: SmartTriggerSetting()
        var terminals = smartTrigger.terminals
        if (terminals == null) {
            terminals = ArrayList()
        }
        val index = viewModel.getEditingTerminalIndex()
        // When editing, only the existing entry's place id, place info and this device's
        // membership in its id list change; its alias, terminal id and event type are kept, and
        // the trigger built above is discarded.
        if (index != -1) {
            val oldTrigger = terminals[index]
            oldTrigger.placeCondition.placeId = trigger.placeCondition.placeId
            oldTrigger.placeCondition.placeInfo = trigger.placeCondition.placeInfo

            // A null id list is replaced by a fresh list that is stored back on
            // oldTrigger, so changes to it are kept in that case.
            var oldTerminalIds = oldTrigger.placeCondition.terminalIds
            if (oldTerminalIds == null) {
                oldTerminalIds = ArrayList()
                oldTrigger.placeCondition.terminalIds = oldTerminalIds
            }
            if (binding.switchThisDevice.isChecked) {
                // Checking contains first keeps this terminal's id at most once in the list.
                if (!oldTerminalIds.contains(TerminalInfo.terminalId)) {
                    oldTerminalIds.add(TerminalInfo.terminalId)
                }
            } else {
                if (oldTerminalIds.contains(TerminalInfo.terminalId)) {
                    oldTerminalIds.remove(TerminalInfo.terminalId)
                }
            }
        } else {
            // A new trigger is inserted at the front, ahead of any existing entries.
            terminals.add(0, trigger)
        }
        smartTrigger.terminals = terminals
        // Each save marks the trigger setting as not manual before handing smart info back to the
        // view model.
        smartTrigger.setManual(false)
        smartInfo.triggerSetting = smartTrigger
        viewModel.updateSmartInfo(smartInfo)
    }

    /**
     * Pops this fragment off the back stack right away and reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        fragmentManager?.popBackStackImmediate()
        return true
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Detaching the listener stops the isChecked assignments below from re-entering this
        // method; it is attached again at the end.
        binding.switchThisDevice.setOnCheckedChangeListener(null)
        // A visible disabled warning means geofencing is not enabled, so turning the switch on is refused and the
        // enable intro is opened instead; geofencingIntroShown then makes the next enabled update
        // start with the switch on.
        if (binding.tipsLocationDisabled.visibility == View.VISIBLE && isChecked) {
            binding.switchThisDevice.isChecked = false
            // 定位未开启时先引导用户开启
            geofencingIntroShown = true
            GeofencingLocationAllowActivity.start(requireActivity())
        } else {
            binding.switchThisDevice.isChecked = isChecked
        }
        binding.switchThisDevice.setOnCheckedChangeListener(this)
    }

    /**
     * Lets the host react once the trigger has been saved from the done item.
     */
    interface OnDoneCallback {
        fun onDone()
    }

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the ChooseLocationActivity result,
         * whose Place is read from the EXTRA_KEY_USER_PLACE extra.
         */
        private const val REQUEST_CODE_CHOOSE_PLACE = 16
        private const val EXTRA_KEY_USER_PLACE = "EXTRA_KEY_USER_PLACE"
    }
}
