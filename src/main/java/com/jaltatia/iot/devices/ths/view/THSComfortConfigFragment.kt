/*
 * Lets the user edit a comfort range, a minimum and a maximum, for either temperature (position 0)
 * or humidity (any other position), together with a reminder switch. Config LiveData from the
 * activity-scoped view model fills the two range controls. The controls' click listeners and the
 * two number pickers then keep min below max, keep both inside the scale, re-draw the range view
 * and save every change back through the view model. The fragment relies on a fixed order: the
 * binding is inflated first, then arguments are read, then the views are set up, then the
 * observers are bound. With the reminder on, the min and the max may not both sit at the ends of
 * the scale, and the switch is disabled while they do.
 */
package com.jaltatia.iot.devices.ths.view

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.logging2.AppLog
import io.reactivex.Completable
import com.jaltatia.iot.databinding.FragmentThsComfortConfigBinding
import com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CenteredImageSpan
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.ths.THSComfortRangeControlView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortHumidityConfigParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortTempConfigParams
import kotlin.math.roundToInt

class THSComfortConfigFragment : Fragment() {
    /**
     * 0 selects temperature mode and any other value selects humidity; see isTempMode.
     */
    private var position = 0
    private var deviceIdMd5 = ""
    private var unitSymbol = ""
    private var tempUnit = ""
    /**
     * Copied from the view model in readArguments; it picks which pair of temperature scale limits
     * getMinValueForUnit and getMaxValueForUnit return.
     */
    private var isExtendedRange = true
    /**
     * Ends of the scale. These defaults are replaced by the temperature observer, or set to 0..100
     * in humidity mode before the humidity observer is registered.
     */
    private var rangeMin = -20
    private var rangeMax = 60
    /**
     * Unrounded temperatures from the last config. The controls hold ints, so saveConfig sends
     * these back instead while valueEdited is false.
     */
    private var minTemp = 0f
    private var maxTemp = 0f

    // Set once the user has changed a value; until then the stored temperatures are sent back unchanged
    private var valueEdited = false

    /**
     * Each picker is created on its first open and reused afterwards; later opens only reset its
     * range and value.
     */
    private var minPicker: NumberWithUnitPickerDialog? = null
    private var maxPicker: NumberWithUnitPickerDialog? = null
    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    lateinit var mBinding:FragmentThsComfortConfigBinding

    /**
     * The factory receives deviceIdMd5, so the first access must come after readArguments has
     * stored it, as it does in readArguments itself.
     */
    val viewModel: THSSettingsViewModel by lazy { createViewModel() }

    private val maxRangeListener = object : THSComfortRangeControlView.ClickListener {
        override fun onMinusClick() {
            // The max control has already changed its value, so min's upper bound is re-clamped to
            // one below the new max before the range view is redrawn.
            minControlView.setMaxWithCheck(maxControlView.value - 1)
            valueEdited = true
            updateBinding()
            // With the reminder on and the max at the top of the scale, the min is kept off the
            // bottom. For example, on a -20..60 scale with max 60, min's lower bound becomes -19.
            if (isMaxAtLimitOf()) {
                minControlView.setMinWithCheck(rangeMin + 1)
            } else {
                minControlView.setMinWithCheck(rangeMin)
            }
            refreshSwitch()
            saveFromListener()
        }

        // Same sequence as onMinusClick; a step in either direction needs the same re-clamping.
        override fun onAddClick() {
            minControlView.setMaxWithCheck(maxControlView.value - 1)
            valueEdited = true
            updateBinding()
            if (isMaxAtLimitOf()) {
                minControlView.setMinWithCheck(rangeMin + 1)
            } else {
                minControlView.setMinWithCheck(rangeMin)
            }
            refreshSwitch()
            saveFromListener()
        }

        override fun onValueClick() {
            onMaxRangeClicked()
        }
    }

    private fun refreshSwitch() {
        updateSwitchAppearance()
    }

    private fun isMaxAtLimitOf(): Boolean {
        return isMaxAtLimit()
    }

    // With the reminder on, the minimum may not sit at the lower end of the scale
    private fun isMinAtLimit(): Boolean {
        // Example: Celsius extended scale, reminder on, min at -20, so this returns true and the
        // max is capped at 59.
        return mBinding.notificationSwitch.isChecked() && mBinding.minControlView.value == rangeMin
    }

    private val minRangeListener = object : THSComfortRangeControlView.ClickListener {
        override fun onMinusClick() {
            // Mirror of maxRangeListener: after min moves, the max's lower bound follows to min +
            // 1.
            maxControlView.setMinWithCheck(minControlView.value + 1)
            valueEdited = true
            updateBinding()
            // With the reminder on and the min at the bottom of the scale, the max loses its top
            // value, so the pair never spans the full scale.
            if (isMinAtLimitOf()) {
                maxControlView.setMaxWithCheck(rangeMax - 1)
            } else {
                maxControlView.setMaxWithCheck(rangeMax)
            }
            refreshSwitch()
            saveFromListener()
        }

        override fun onAddClick() {
            maxControlView.setMinWithCheck(minControlView.value + 1)
            valueEdited = true
            updateBinding()
            if (isMinAtLimitOf()) {
                maxControlView.setMaxWithCheck(rangeMax - 1)
            } else {
                maxControlView.setMaxWithCheck(rangeMax)
            }
            refreshSwitch()
            saveFromListener()
        }

        override fun onValueClick() {
            onMinRangeClicked()
        }
    }

    private fun isMinAtLimitOf(): Boolean {
        return isMinAtLimit()
    }

    // With the reminder on, the maximum may not sit at the upper end of the scale
    private fun isMaxAtLimit(): Boolean {
        return mBinding.notificationSwitch.isChecked() && mBinding.maxControlView.value == rangeMax
    }

    private fun saveFromListener() {
        saveConfig()
    }

    private fun onMinRangeClicked() {
        openMinPicker()
    }

    private fun onMaxRangeClicked() {
        openMaxPicker()
    }

    private fun refreshRangeLater() {
        updateBinding()
    }

    private fun updateBindingFromListener() {
        updateBinding()
    }

    /**
     * Passes the full scale, both current values and the unit symbol to the range view so it can
     * draw the selected band inside the scale.
     */
    private fun updateBinding() {
        mBinding.rangeView.setValue(
            rangeMin, rangeMax,
            minControlView.value, maxControlView.value,
            unitSymbol
        )
    }

    /**
     * A null device changes nothing. Without cloud support the reminder row is dimmed to exactly
     * 0.5 alpha and the switch stops taking clicks.
     */
    private fun onDeviceLoaded(device: BaseALIoTDevice?) {
        if (device != null) {
            // updateSwitchAppearance looks for this exact 0.5 value and then leaves the switch
            // alone.
            mBinding.notificationLayout.alpha = if (device.isSupportIoTCloud) 1.0f else 0.5f
            mBinding.notificationSwitch.isClickable = device.isSupportIoTCloud
            updateSwitchAppearance()
        }
    }

    /**
     * The lower limit offered drops to rangeMin + 1 when the reminder is on and the max sits at
     * rangeMax, matching the control's own bound.
     */
    private fun openMinPicker() {
        if (minPicker == null) {
            minPicker = NumberWithUnitPickerDialog(
                if (isMaxAtLimit()) rangeMin + 1 else rangeMin, rangeMax,
                minControlView.value, minControlView.unit
            ).apply {
                setListener(object : NumberWithUnitPickerDialog.ValueListener {
                    override fun onValueSelected(value: Int) {
                        // A picked value equal to or above the current max is refused with a toast
                        // and nothing is saved, because min must stay strictly below max.
                        if (value >= maxControlView.value) {
                            Toast.makeText(
                                this@THSComfortConfigFragment.requireContext(),
                                this@THSComfortConfigFragment.getString(
                                    if (isTempModeOf()) R.string.temp_min_cannot_be_higher_than_max else R.string.humidity_min_cannot_be_higher_than_max
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        valueEdited = true
                        // After the min changes, the max's lower bound is moved to min + 1 and its
                        // upper bound is recomputed for the reminder rule before saving.
                        minControlView.setValueWithCheck(value)
                        updateBindingFromListener()
                        maxControlView.setMinWithCheck(minControlView.value + 1)
                        if (isMinAtLimitOf()) {
                            maxControlView.setMaxWithCheck(rangeMax - 1)
                        } else {
                            maxControlView.setMaxWithCheck(rangeMax)
                        }
                        refreshSwitch()
                        saveFromListener()
                    }
                })
            }
        } else {
            // On a reused picker, the range and start value are refreshed because the controls or
            // the reminder may have changed since the last open.
            minPicker?.setValueRange(
                if (isMaxAtLimit()) rangeMin + 1 else rangeMin,
                rangeMax,
                minControlView.value,
                minControlView.unit
            )
        }
        // Showing is posted to the root view's queue rather than done inline; showMinDialog then
        // skips the dialog if it is already added.
        mBinding.root.post { showMinDialog() }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        // Inflated without attaching; the fragment manager attaches the returned root.
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_ths_comfort_config,container,false);
        return mBinding.root
    }

    val maxControlView: THSComfortRangeControlView
        get() = mBinding.maxControlView

    val minControlView: THSComfortRangeControlView
        get() = mBinding.minControlView

    private fun getRangeMin(): Int {
        return rangeMin
    }

    private fun isTempModeOf(): Boolean {
        return isTempMode()
    }

    /**
     * Swaps the text markers "^o^" (3 chars) and "/(ToT)/" (7 chars) for centred happy and sad
     * images; each span covers exactly its marker's length.
     */
    private fun addEmojiSpans(origin: String): SpannableString {
        try {
            val spannableString = SpannableString(origin)

            // indexOf gives -1 for a missing marker, and setSpan rejects a negative start with an
            // exception.
            val indexHappy = origin.indexOf("^o^")
            val indexSad = origin.indexOf("/(ToT)/")
            val drawHappy = ContextCompat.getDrawable(requireContext(), R.mipmap.happy)
            if (drawHappy != null) {
                drawHappy.setBounds(0, 0, drawHappy.intrinsicWidth, drawHappy.intrinsicHeight)
                spannableString.setSpan(
                    CenteredImageSpan(drawHappy),
                    indexHappy,
                    indexHappy + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            val drawSad = ContextCompat.getDrawable(requireContext(), R.mipmap.sad)
            if (drawSad != null) {
                drawSad.setBounds(0, 0, drawSad.intrinsicWidth, drawSad.intrinsicHeight)
                spannableString.setSpan(
                    CenteredImageSpan(drawSad),
                    indexSad,
                    indexSad + 7,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        } catch (e: Exception) {
            AppLog.logDebugTagged("getEmojiString", "e:" + e.message)

            return SpannableString("")
        }
    }

    private fun showMaxDialog() {
        // The takeIf guard stops a second show call while the dialog is still added, for example
        // after two quick taps.
        maxPicker?.takeIf {
            !it.isAdded
        }?.show(parentFragmentManager, null)
    }

    /**
     * Mirror of openMinPicker: the upper limit offered drops to rangeMax - 1 when the reminder is
     * on and the min sits at rangeMin.
     */
    private fun openMaxPicker() {
        if (maxPicker == null) {
            maxPicker = NumberWithUnitPickerDialog(
                rangeMin, if (isMinAtLimit()) rangeMax - 1 else rangeMax,
                maxControlView.value, maxControlView.unit
            ).apply {
                setListener(object : NumberWithUnitPickerDialog.ValueListener {
                    override fun onValueSelected(value: Int) {
                        // A value at or below the current min is refused, so max always stays
                        // strictly above min.
                        if (value <= minControlView.value) {
                            Toast.makeText(
                                this@THSComfortConfigFragment.requireContext(),
                                this@THSComfortConfigFragment.getString(
                                    if (isTempModeOf()) R.string.temp_max_cannot_be_lower_than_min else R.string.humidity_max_cannot_be_lower_than_min
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        valueEdited = true
                        maxControlView.setValueWithCheck(value)
                        updateBindingFromListener()
                        // The min's upper bound follows the new max before its lower bound is
                        // recomputed for the reminder rule.
                        minControlView.setMaxWithCheck(maxControlView.value - 1)

                        if (isMaxAtLimitOf()) {
                            minControlView.setMinWithCheck(getRangeMin() + 1)
                        } else {
                            minControlView.setMinWithCheck(getRangeMin())
                        }
                        refreshSwitch()
                        saveFromListener()
                    }
                })
            }
        } else {
            maxPicker?.setValueRange(
                rangeMin,
                if (isMinAtLimit()) rangeMax - 1 else rangeMax,
                maxControlView.value,
                maxControlView.unit
            )
        }
        mBinding.root.post { showMaxDialog() }
    }

    private fun showMinDialog() {
        minPicker?.takeIf {
            !it.isAdded
        }?.show(parentFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run first: it sets position, the device id the view model needs, and
        // the unit that initView and bindObservers use.
        readArguments()
        initView()
        bindObservers()
    }

    private fun readArguments() {
        position = arguments?.getInt(KEY_POSITION, 0) ?: 0
        deviceIdMd5 = arguments?.getString(KEY_DEVICE_ID_MD5, "") ?: ""
        isExtendedRange = viewModel.isT310Model
        tempUnit = arguments?.getString(KEY_TEMP_UNIT, EnumTemperatureUnit.CELSIUS.value)
            ?: EnumTemperatureUnit.CELSIUS.value
        unitSymbol = getUnitSymbol(tempUnit)
        // Runs after tempUnit is known, because the defaults depend on the unit.
        initDefaultTempParams()
    }

    private fun initDefaultTempParams() {
        // Only when no temperature config is present yet: sends 20..26 in Celsius or 68..78.8 in
        // any other unit, with the reminder off.
        if(isTempMode() && viewModel.tempConfigLiveData.value == null) {
            val defaultMin = if (tempUnit == EnumTemperatureUnit.CELSIUS.value) 20.0f else 68.0f
            val defaultMax = if (tempUnit == EnumTemperatureUnit.CELSIUS.value) 26.0f else 78.8f
            viewModel.sendTempConfig(
                ComfortTempConfigParams(
                    tempUnit,
                    defaultMin,
                    defaultMax,
                    false
                )
            )
        }
    }

    private fun bindObservers() {
        if (isTempMode()) {
            // Each emission replaces the unit, the raw temperatures, the scale and the symbol, so
            // a unit change also rescales both controls.
            viewModel.tempConfigLiveData.observe(viewLifecycleOwner, {
                it?.let { tempConfig ->
                    tempUnit = tempConfig.tempUnit
                    maxTemp = tempConfig.maxTemp
                    minTemp = tempConfig.minTemp

                    rangeMax = getMaxValueForUnit(tempUnit)
                    rangeMin = getMinValueForUnit(tempUnit)

                    unitSymbol = getUnitSymbol(tempUnit)

                    // The stored floats are rounded for the int controls. For example, 78.8 shows
                    // as 79, while maxTemp keeps 78.8.
                    maxControlView.setUnitAndRange(
                        rangeMin, rangeMax,
                        tempConfig.maxTemp.roundToInt(),
                        unitSymbol
                    )
                    minControlView.setUnitAndRange(
                        rangeMin, rangeMax,
                        tempConfig.minTemp.roundToInt(),
                        unitSymbol
                    )
                    // The controls are cross-bounded only after both values are set, so each bound
                    // uses the other's new value.
                    maxControlView.setMinWithCheck(minControlView.value + 1)
                    minControlView.setMaxWithCheck(maxControlView.value - 1)

                    // Posted, so the range view is redrawn from its queue after the controls have
                    // been updated.
                    mBinding.rangeView.post { refreshRangeLater() }

                    mBinding.notificationSwitch.isChecked = tempConfig.notification

                    updateSwitchAppearance()
                }
            })
        } else {
            // Humidity uses a fixed 0..100 % scale with no unit switching.
            rangeMin = 0
            rangeMax = 100
            unitSymbol = "%"
            viewModel.humidityConfigLiveData.observe(viewLifecycleOwner, {
                it?.let { humidityConfig ->
                    maxControlView.setUnitAndRange(
                        rangeMin, rangeMax,
                        humidityConfig.maxHumidity,
                        unitSymbol
                    )
                    minControlView.setUnitAndRange(
                        rangeMin, rangeMax,
                        humidityConfig.minHumidity,
                        unitSymbol
                    )
                    maxControlView.setMinWithCheck(minControlView.value + 1)
                    minControlView.setMaxWithCheck(maxControlView.value - 1)

                    // Same deferred redraw as the temperature branch.
                    mBinding.rangeView.post { refreshRangeDisplay() }

                    mBinding.notificationSwitch.isChecked = humidityConfig.notification

                    updateSwitchAppearance()
                }
            })
        }

        // Registered in both modes; it is the only path that sets the dimmed, cloud-less look.
        viewModel.alIoTDeviceLiveData.observe(viewLifecycleOwner, this::onDeviceLoaded)
    }

    private fun initView() {
        mBinding.maxControlView.setOnClickListener(maxRangeListener)
        mBinding.minControlView.setOnClickListener(minRangeListener)
        if (isTempMode()) {
            // When viewModel.isT310Model is false, the tip gets an extra sentence whose markers
            // addEmojiSpans turns into images; otherwise the plain tip resource is used.
            if (!viewModel.isT310Model) {
                mBinding.tipLabel.text =
                    addEmojiSpans(getString(R.string.comfort_temp_tip) + " " + getString(R.string.emoji_inside_or_outside_comfort_zone))
            } else {
                mBinding.tipLabel.setText(R.string.comfort_temp_tip)
            }
            mBinding.notificationLabel.text = getString(R.string.temperature_reminder)
        } else {
            if (!viewModel.isT310Model) {
                mBinding.tipLabel.text =
                    addEmojiSpans(getString(R.string.comfort_humidity_tip) + " " + getString(R.string.emoji_inside_or_outside_comfort_zone))
            } else {
                mBinding.tipLabel.setText(R.string.comfort_humidity_tip)
            }
            mBinding.notificationLabel.text = getString(R.string.humidity_reminder)
        }

        // Only user toggles save; programmatic changes made by the observers do not trigger a
        // save.
        mBinding.notificationSwitch.setOnSwitchCheckedChangeListener { button, currentChecked, fromUser ->
            if (fromUser) {
                // The config is saved with the new switch state first, and then both outer bounds
                // are recomputed, since turning the reminder on or off changes whether a scale end
                // is allowed.
                saveConfig()
                if(isMinAtLimit()){
                    mBinding.maxControlView.setMaxWithCheck(rangeMax-1)
                }else{
                    mBinding.maxControlView.setMaxWithCheck(rangeMax)
                }
                if(isMaxAtLimit()){
                    mBinding.minControlView.setMinWithCheck(rangeMin+1)
                }else{
                    mBinding.minControlView.setMinWithCheck(rangeMin)
                }
            }
        }
    }

    private fun saveConfig() {
        if (isTempMode()) {
            // Until valueEdited is set, the original floats are sent back, so an untouched 78.8 is
            // not rounded to 79. After any edit, both values are sent as the controls' ints.
            viewModel.setComfortTempConfig(
                ComfortTempConfigParams(
                    tempUnit,
                    if (valueEdited) minControlView.value.toFloat() else minTemp,
                    if (valueEdited) maxControlView.value.toFloat() else maxTemp,
                    mBinding.notificationSwitch.isChecked()
                )
            )
        } else {
            // Humidity values are already ints, so the controls are sent directly with no edited
            // check.
            viewModel.setHumidityConfig(
                ComfortHumidityConfigParams(
                    minControlView.value,
                    maxControlView.value,
                    mBinding.notificationSwitch.isChecked()
                )
            )
        }
        // Set after every save. Assigning LiveData.value requires the main thread, which holds for
        // every caller here.
        viewModel.errorMessageLiveData.value = true
    }

    /**
     * Builds the same payload as saveConfig but returns it as a Completable. Nothing runs until
     * the caller subscribes.
     */
    fun buildConfigRequest(): Completable {
        return if (isTempMode()) {
            viewModel.saveTempConfig(
                ComfortTempConfigParams(
                    tempUnit,
                    if (valueEdited) minControlView.value.toFloat() else minTemp,
                    if (valueEdited) maxControlView.value.toFloat() else maxTemp,
                    mBinding.notificationSwitch.isChecked()
                )
            )
        } else {
            viewModel.saveHumidityConfig(
                ComfortHumidityConfigParams(
                    minControlView.value,
                    maxControlView.value,
                    mBinding.notificationSwitch.isChecked()
                )
            )
        }
    }

    private fun isTempMode(): Boolean {
        return position == 0
    }

    /**
     * Scoped to the activity, so every fragment of that activity that requests this class receives
     * the same view model instance.
     */
    private fun createViewModel(): THSSettingsViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), deviceIdMd5)
        )[THSSettingsViewModel::class.java]
    }

    private fun refreshRangeDisplay() {
        updateBinding()
    }

    private fun updateSwitchAppearance() {
        // An alpha of exactly 0.5 is treated as the disabled look, and the switch state is then
        // left untouched.
        if(mBinding.notificationLayout.getAlpha() == 0.5f){
            return
        }
        // The switch is disabled only when min and max cover the whole scale. For example,
        // humidity at 0 and 100 turns it off and shows it at 0.4 alpha.
        mBinding.notificationSwitch.isClickable = (maxControlView.value != rangeMax || minControlView.value != rangeMin)
        mBinding.notificationSwitch.alpha = if (mBinding.notificationSwitch.isClickable) 1.0f else 0.4f
    }

    /**
     * Scale tops: extended 60 °C or 140 otherwise; normal 50 °C or 122. Any unit that is not the
     * Celsius value uses the second number.
     */
    private fun getMaxValueForUnit(unit: String): Int {
        return if (isExtendedRange) {
            if (unit == EnumTemperatureUnit.CELSIUS.value) 60 else 140
        } else {
            if (unit == EnumTemperatureUnit.CELSIUS.value) 50 else 122
        }
    }

    /**
     * Scale bottoms: extended -20 °C or -4 otherwise; normal 0 °C or 32.
     */
    private fun getMinValueForUnit(unit: String): Int {
        return if (isExtendedRange) {
            if (unit == EnumTemperatureUnit.CELSIUS.value) -20 else -4
        } else {
            if (unit == EnumTemperatureUnit.CELSIUS.value) 0 else 32
        }
    }

    /**
     * Single-character degree symbols. Any unit string other than the Celsius value gets the
     * Fahrenheit sign.
     */
    private fun getUnitSymbol(unitStr: String): String {
        return if (unitStr == EnumTemperatureUnit.CELSIUS.value) "\u2103" else "\u2109"
    }

    companion object {
        private const val KEY_POSITION = "position"
        private const val KEY_DEVICE_ID_MD5 = "device_id_md5"
        private const val KEY_TEMP_UNIT = "temp_unit"

        /**
         * position 0 opens the temperature editor and any other value opens the humidity editor.
         * tempUnit is only the starting unit until a temperature config arrives.
         */
        fun newInstance(position: Int, deviceIdMD5: String, tempUnit: String): THSComfortConfigFragment {
            val args = Bundle()
            args.putInt(KEY_POSITION, position)
            args.putString(KEY_DEVICE_ID_MD5, deviceIdMD5)
            args.putString(KEY_TEMP_UNIT, tempUnit)
            return THSComfortConfigFragment().apply {
                arguments = args
            }
        }
    }
}
