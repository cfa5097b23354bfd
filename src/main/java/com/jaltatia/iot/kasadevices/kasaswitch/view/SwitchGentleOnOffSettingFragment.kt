/*
 * Lets the user pick how long a dimmer switch takes to fade on or off, depending on whether the
 * fragment was opened for gentle-on or gentle-off. `newInstance` stores the mode in the arguments,
 * and `initView` uses it to set the title and description. `initView` also labels six rows and
 * joins them in a `SingleCheckGroup`. The bean observed from `viewModel.dimmerInfo` is copied, and
 * the row matching its duration is checked; the circular picker is shown only for `CUSTOM`.
 * Checking a row updates `gentleOffTime`. `saveDimmerSettings` writes that duration, in seconds,
 * into the copy and posts it back to the activity-scoped view model.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.EnumGentleOnOff
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.GentleOffTime
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.gentleoffcircularpicker.GentleOffCircularPicker
import com.jaltatia.hellotp.ui.OnSelectionChangedListener
import com.jaltatia.hellotp.ui.SingleCheckGroup
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.switches.DimmerActionBean
import com.jaltatia.iot.databinding.FragmentSwitchGentleOnOffSettingBinding
import dimmer.gentleoff.GentleOffTimeLabel

class SwitchGentleOnOffSettingFragment : IoTMVVMBaseFragment<FragmentSwitchGentleOnOffSettingBinding>(), BackPressHandler {
    companion object {
        val TAG: String = SwitchGentleOnOffSettingFragment::class.java.simpleName
        /**
         * The key is prefixed with `TAG`, so it is distinct from other keys placed in the same
         * arguments bundle.
         */
        private val MODE_KEY = "${TAG}KEY_GENTLE_ON_OFF_MODE"

        /**
         * Both conversions use plain `Int` arithmetic. `toSeconds` truncates, so 90500 ms becomes
         * 90 s, and `toMillis` overflows above about 2147483 seconds.
         */
        private fun toMillis(seconds: Int): Int = seconds * 1000
        private fun toSeconds(millis: Int): Int = millis / 1000

        /**
         * create a new instance with device id and mode
         */
        fun newInstance(deviceIdMD5: String, action: EnumGentleOnOff): SwitchGentleOnOffSettingFragment {
            // The mode is stored as a `Serializable` so the `gentleOnOffMode` getter can read it
            // back and cast it.
            val arguments = Bundle().also {
                it.putSerializable(MODE_KEY, action)
                it.putString("device_id_md5", deviceIdMD5)
            }
            return SwitchGentleOnOffSettingFragment().also {
                it.arguments = arguments
            }
        }
    }

    /**
     * The view model is created on first use via `requireActivity()`, so it must not be touched
     * before the fragment is attached.
     */
    private val viewModel: WiFiSwitchSettingsViewModel by lazy { createViewModel() }

    /**
     * The binding field names do not describe the rows. The row chosen for each duration here must
     * stay in step with `findTimeById`, or labels and selections would disagree.
     */
    private val threeSecondsItem: ListItemViewWithCheckBox by lazy { findThreeSecondsItem() }
    private val tenSecondsItem: ListItemViewWithCheckBox by lazy { findTenSecondsItem() }
    private val thirtySecondsItem: ListItemViewWithCheckBox by lazy { findThirtySecondsItem() }
    private val oneMinuteItem: ListItemViewWithCheckBox by lazy { findOneMinuteItem() }
    private val fiveMinutesItem: ListItemViewWithCheckBox by lazy { findFiveMinutesItem() }
    private val customItem: ListItemViewWithCheckBox by lazy { findCustomItem() }

    private val gentleOffPicker: GentleOffCircularPicker by lazy { findGentleOffPicker() }

    /**
     * This is a private copy of the observed bean. It stays null until a non-null bean arrives
     * while a mode is set, and `saveDimmerSettings` does nothing while it is null.
     */
    private var dimmerActionInfo: DimmerActionBean? = null
    /**
     * This is the duration currently selected in the list. While it is null, `getGentleOffMillis`
     * returns -1.
     */
    private var gentleOffTime: GentleOffTime? = null
    /**
     * The getter is re-evaluated on each access. It yields null when the key is absent or holds
     * something other than an `EnumGentleOnOff`.
     */
    private val gentleOnOffMode: EnumGentleOnOff?
        get() = arguments?.let { bundle ->
            if (bundle.containsKey(MODE_KEY)) (bundle.getSerializable(MODE_KEY)
                as? EnumGentleOnOff) else null
        }

    /**
     * The listener only forwards the change. `onTimeChecked` reads the selection from the group's
     * `checkedId`, not from the view passed in.
     */
    private val checkedListener =
        OnSelectionChangedListener { checkedView, isChecked ->
            onTimeChecked(checkedView as ListItemViewWithCheckBox?, isChecked)
        }
    private var checkGroup: SingleCheckGroup? = null

    override fun getLayoutId(): Int = R.layout.fragment_switch_gentle_on_off_setting

    override fun initView() {
        super.initView()

        // title and description
        applyTextToViews()

        // create the list items, register to a SingleCheckGroup and add listeners
        setupListItems()
    }

    override fun setupListeners() {
        super.setupListeners()

        // Observing with `viewLifecycleOwner` stops delivery once the view is destroyed, so the
        // lazily bound rows are not touched after that.
        viewModel.dimmerInfo.observe(viewLifecycleOwner) { applyDimmerInfo(it) }
    }

    override fun canSave(): Boolean {
        return true
    }

    /**
     * Only the field for the current mode is overwritten. For example, with `CUSTOM` and a picker
     * value of 90500 ms, 90 is stored. Posting the bean re-delivers it to the observer, which
     * copies it again. The method returns false on every path.
     */
    override fun saveDimmerSettings(): Boolean {
        dimmerActionInfo?.let {
            val mode = gentleOnOffMode
            val duration = getGentleOffMillis()
            if (mode != null) {
                when (mode) {
                    EnumGentleOnOff.GENTLE_ON -> it.gentleOn = toSeconds(duration)
                    EnumGentleOnOff.GENTLE_OFF -> it.gentleOff = toSeconds(duration)
                }
                viewModel.dimmerInfo.postValue(it)
            }
        }
        return false
    }

    /**
     * Each row view is cast from its binding field. If a cast fails, the lazy property that uses
     * it throws a `ClassCastException` on first access.
     */
    private fun findThreeSecondsItem() = mBinding.dividerFive as ListItemViewWithCheckBox
    private fun findTenSecondsItem() = mBinding.dividerThree as ListItemViewWithCheckBox
    private fun findThirtySecondsItem() = mBinding.dividerFour as ListItemViewWithCheckBox
    private fun findOneMinuteItem() = mBinding.dividerTwo as ListItemViewWithCheckBox
    private fun findFiveMinutesItem() = mBinding.gentleOffRow as ListItemViewWithCheckBox
    private fun findCustomItem() = mBinding.gentleOnRow as ListItemViewWithCheckBox

    private fun findGentleOffPicker() = mBinding.dividerOne as GentleOffCircularPicker

    private fun setupListItems() {
        val items = listOf(
            threeSecondsItem,
            tenSecondsItem,
            thirtySecondsItem,
            oneMinuteItem,
            fiveMinutesItem,
            customItem,
        )
        // Labels are set before the group is built, and a row gets a label only if `findTimeById`
        // recognises its id.
        items.forEach { item ->
            bindLabel(item)
        }
        // The group keeps at most one of the six rows checked and reports changes to
        // `checkedListener`.
        checkGroup = SingleCheckGroup(*items.toTypedArray()).also {
            it.setListener(checkedListener)
        }
    }

    private fun bindLabel(checkBox: ListItemViewWithCheckBox) {
        findTimeById(checkBox.id)?.let {
            checkBox.setItem(GentleOffTimeLabel(resources, it))
        }
    }

    private fun applyTextToViews() {
        // With no mode, the layout's default title and description are left unchanged.
        when (gentleOnOffMode) {
            EnumGentleOnOff.GENTLE_ON -> {
                mBinding.titleBar.setTitleText(getString(R.string.smart_dimmer_configuration_gentle_on))
                mBinding.descriptionText.text = getString(R.string.smart_dimmer_configuration_gentle_on_description)
            }

            EnumGentleOnOff.GENTLE_OFF -> {
                mBinding.titleBar.setTitleText(getString(R.string.dimmer_settings_gentle_off_title))
                mBinding.descriptionText.text = getString(R.string.dimmer_settings_gentle_off_description)
            }

            else -> return
        }
    }

    /**
     * Stores a copy of the received bean and checks the item matching its gentle on / gentle off time
     * @param dimmerActionBean a copy of it is stored in the member variable
     */
    private fun applyDimmerInfo(dimmerActionBean: DimmerActionBean?) {
        // A null bean or a missing mode leaves the stored copy and the selection as they were.
        if (dimmerActionBean == null) return
        val mode = gentleOnOffMode ?: return
        dimmerActionInfo = dimmerActionBean.copy()

        val gentleOnSeconds = dimmerActionBean.gentleOn
        val gentleOffSeconds = dimmerActionBean.gentleOff

        // The duration for the current mode must be present before anything is checked; if it is
        // null no item is checked and gentleOffTime stays unset, so saving writes -1 ms as
        // -1 / 1000 = 0 seconds.
        val modeSeconds = when (mode) {
            EnumGentleOnOff.GENTLE_ON -> gentleOnSeconds
            else -> gentleOffSeconds
        } ?: return
        // For example, 30 seconds becomes 30000 ms, which is passed to `GentleOffTime.fromValue`
        // to pick the row.
        val millis = toMillis(modeSeconds)
        val timeInBox = GentleOffTime.fromValue(millis)
        val checkedTimeInPicker = toMillis(modeSeconds)
        // The picker is hidden first, so only the `CUSTOM` branch below makes it visible again.
        gentleOffPicker.visibility = View.GONE
        this.gentleOffTime = timeInBox

        when (timeInBox) {
            GentleOffTime.THREE_SECONDS -> threeSecondsItem.setChecked(true)
            GentleOffTime.TEN_SECONDS -> tenSecondsItem.setChecked(true)
            GentleOffTime.THIRTY_SECONDS -> thirtySecondsItem.setChecked(true)
            GentleOffTime.ONE_MINUTE -> oneMinuteItem.setChecked(true)
            GentleOffTime.FIVE_MINUTES -> fiveMinutesItem.setChecked(true)
            GentleOffTime.CUSTOM -> {
                customItem.setChecked(true)
                gentleOffPicker.setVisibility(View.VISIBLE)
                gentleOffPicker.setGentleOffTime(checkedTimeInPicker)
            }

            else -> {}
        }
    }

    private fun onTimeChecked(itemView: ListItemViewWithCheckBox?, isChecked: Boolean) {
        // The lookup stops if nothing is checked or if the checked id maps to no duration.
        val time = checkGroup?.checkedId?.let { findTimeById(it) } ?: return
        gentleOffTime = time
        // The picker's visibility follows the selection, so choosing a preset hides any custom
        // picker shown earlier.
        gentleOffPicker.visibility =
            if (gentleOffTime == GentleOffTime.CUSTOM) View.VISIBLE else View.GONE
    }

    private fun findTimeById(
        @IdRes id: Int,
    ): GentleOffTime? {
        // These ids pair with the casts in the `find*Item` methods. Any other id yields null.
        return when (id) {
            mBinding.dividerFive.id -> GentleOffTime.THREE_SECONDS
            mBinding.dividerThree.id -> GentleOffTime.TEN_SECONDS
            mBinding.dividerFour.id -> GentleOffTime.THIRTY_SECONDS
            mBinding.dividerTwo.id -> GentleOffTime.ONE_MINUTE
            mBinding.gentleOffRow.id -> GentleOffTime.FIVE_MINUTES
            mBinding.gentleOnRow.id -> GentleOffTime.CUSTOM
            else -> null
        }
    }

    /**
     * Presets resolve through `GentleOffTime.resolveGentleOffTime`, and `CUSTOM` takes the
     * picker's current value. The fallback branch returns 300000 ms, which `saveDimmerSettings`
     * stores as 300 seconds.
     */
    private fun getGentleOffMillis(): Int {
        return when (gentleOffTime) {
            null -> -1
            GentleOffTime.THREE_SECONDS,
            GentleOffTime.TEN_SECONDS,
            GentleOffTime.THIRTY_SECONDS,
            GentleOffTime.ONE_MINUTE,
            GentleOffTime.FIVE_MINUTES,
            -> GentleOffTime.resolveGentleOffTime(gentleOffTime!!)
            GentleOffTime.CUSTOM -> gentleOffPicker.getPickerTimeInMillSecs()
            else -> 300000
        }
    }

    /**
     * The factory receives the activity and the device id hash. Scoping to the activity lets other
     * fragments of the same activity get this same view-model instance.
     */
    private fun createViewModel(): WiFiSwitchSettingsViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5()),
        ).get(WiFiSwitchSettingsViewModel::class.java)
    }
}
