/*
 * Shows an editor for a comfort range, built from two THSComfortRangeControlView steppers, a range
 * bar and a notification switch. It edits temperature when position is 0 and humidity otherwise.
 * readArguments runs first, which also fixes the device key used to build the activity-scoped
 * THSSettingsViewModel and may send default temperature params. The view model's LiveData then
 * feeds applyTempConfig or applyHumidityConfig, which set the controls' values and bounds. Every
 * stepper tap, picker choice or user switch change redraws the range bar, recomputes each
 * control's bounds so the minimum stays strictly below the maximum, and pushes the params back
 * through saveConfig.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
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
import com.jaltatia.iot.databinding.FragmentThsComfortConfigKasaStyleBinding
import com.jaltatia.iot.devices.ths.view.NumberWithUnitPickerDialog
import com.jaltatia.iot.devices.ths.viewmodel.THSSettingsViewModel
import com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages.CenteredImageSpan
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.ths.THSComfortRangeControlView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.bindSwitchAccessibility
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortHumidityConfigParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortTempConfigParams
import kotlin.math.roundToInt

class ComfortConfigKasaStyleFragment : Fragment() {

    companion object {
        /**
         * The bundle keys written here must match the ones readArguments reads; position 0 selects
         * temperature mode and any other value selects humidity.
         */
        fun newInstance(position: Int, deviceIdMD5: String, tempUnit: String): ComfortConfigKasaStyleFragment {
            return ComfortConfigKasaStyleFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putString("device_id_md5", deviceIdMD5)
                    putString("temp_unit", tempUnit)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, so maxControlView, minControlView and every helper that touches
     * the views must only run after that point.
     */
    lateinit var binding: FragmentThsComfortConfigKasaStyleBinding

    private var position: Int = 0
    /**
     * Set to true by any stepper or picker edit, and no line in this class sets it back to false.
     * While it is false, temperature saves send the stored minTemp/maxTemp floats rather than the
     * rounded control values.
     */
    private var userChanged: Boolean = false
    /**
     * Raw values from the last received temperature params, kept so an unedited 78.8 is saved as
     * 78.8 rather than as the control's rounded 79.
     */
    private var maxTemp: Float = 0F
    private var minTemp: Float = 0F

    val maxControlView: THSComfortRangeControlView
        get() = binding.maxControlView
    val minControlView: THSComfortRangeControlView
        get() = binding.minControlView

    /**
     * Built on first access, and that first access happens in readArguments right after
     * deviceIdMd5 is set. Touching it earlier would build the factory with an empty key.
     */
    val settingsViewModel: THSSettingsViewModel by lazy {
        createSettingsViewModel()
    }

    private var deviceIdMd5: String = ""

    private var minPicker: NumberWithUnitPickerDialog? = null
    private var maxPicker: NumberWithUnitPickerDialog? = null

    /**
     * The defaults match the Celsius default range. For temperature, applyTempConfig replaces them
     * per unit; for humidity, observeViewModel sets them to 0..100.
     */
    private var minLimit: Int = -20
    private var maxLimit: Int = 60
    private var tempUnit: String = ""
    private var unitSymbol: String = ""
    private var useDefaultRange: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ths_comfort_config_kasa_style, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initView()
        observeViewModel()
        setupAccessibility()
    }

    /**
     * Both step handlers run the same steps, reading maxControlView.value after the control has
     * handled the tap. The minimum's upper bound follows max - 1, and its lower bound is raised by
     * one while notification is on and max sits at maxLimit.
     */
    private val maxRangeListener = object : THSComfortRangeControlView.ClickListener {
        override fun onMinusClick() {
            minControlView.setMaxWithCheck(maxControlView.value - 1)
            userChanged = true
            updateRangeView()
            if (isMaxAtLimitWithNotify()) {
                // With the Celsius default range and max at 60 while notification is on, min can
                // go no lower than -19. Both ends therefore never reach their limits together
                // while the switch is on.
                minControlView.setMinWithCheck(minLimit + 1)
            } else {
                minControlView.setMinWithCheck(minLimit)
            }
            updateNotificationSwitch()
            saveConfig()
        }

        override fun onAddClick() {
            minControlView.setMaxWithCheck(maxControlView.value - 1)
            userChanged = true
            updateRangeView()
            if (isMaxAtLimitWithNotify()) {
                minControlView.setMinWithCheck(minLimit + 1)
            } else {
                minControlView.setMinWithCheck(minLimit)
            }
            updateNotificationSwitch()
            saveConfig()
        }

        override fun onValueClick() {
            showMaxPicker()
        }
    }

    /**
     * Mirror of maxRangeListener: the maximum's lower bound follows min + 1, and its upper bound
     * drops to maxLimit - 1 while notification is on and min sits at minLimit.
     */
    private val minRangeListener = object : THSComfortRangeControlView.ClickListener {
        override fun onMinusClick() {
            maxControlView.setMinWithCheck(minControlView.value + 1)
            userChanged = true
            updateRangeView()
            if (isMinAtLimitWithNotify()) {
                maxControlView.setMaxWithCheck(maxLimit - 1)
            } else {
                maxControlView.setMaxWithCheck(maxLimit)
            }
            updateNotificationSwitch()
            saveConfig()
        }

        override fun onAddClick() {
            maxControlView.setMinWithCheck(minControlView.value + 1)
            userChanged = true
            updateRangeView()
            if (isMinAtLimitWithNotify()) {
                maxControlView.setMaxWithCheck(maxLimit - 1)
            } else {
                maxControlView.setMaxWithCheck(maxLimit)
            }
            updateNotificationSwitch()
            saveConfig()
        }

        override fun onValueClick() {
            showMinPicker()
        }
    }

    /**
     * The dialog is created once with a listener and reused. Later calls only refresh its range,
     * current value and unit, so the bounds reflect the latest switch and min state.
     */
    private fun showMaxPicker() {
        if (maxPicker == null) {
            maxPicker = NumberWithUnitPickerDialog(
                minLimit,
                if (isMinAtLimitWithNotify()) maxLimit - 1 else maxLimit,
                maxControlView.value,
                maxControlView.unit
            )
            maxPicker?.setListener(object : NumberWithUnitPickerDialog.ValueListener {
                override fun onValueSelected(value: Int) {
                    // Equality is rejected too, so the range keeps min < max; with min 20, picking
                    // 20 shows the toast and leaves the control unchanged.
                    if (value <= minControlView.value) {
                        Toast.makeText(
                            requireContext(),
                            getString(if (isTempMode()) R.string.temp_max_cannot_be_lower_than_min else R.string.humidity_max_cannot_be_lower_than_min),
                            Toast.LENGTH_SHORT
                        ).show()
                        return  // ← 不调用 setValueWithCheck，控件保持拖动前的值
                    }
                    userChanged = true
                    maxControlView.setValueWithCheck(value)
                    updateRangeView()
                    // After the new max is applied, the minimum control's bounds are recomputed
                    // just as the stepper handlers do.
                    minControlView.setMaxWithCheck(maxControlView.value - 1)
                    if (isMaxAtLimitWithNotify()) {
                        minControlView.setMinWithCheck(minLimit + 1)
                    } else {
                        minControlView.setMinWithCheck(minLimit)
                    }
                    updateNotificationSwitch()
                    saveConfig()
                }
            })
        } else {
            maxPicker?.setValueRange(
                minLimit,
                if (isMinAtLimitWithNotify()) maxLimit - 1 else maxLimit,
                maxControlView.value,
                maxControlView.unit
            )
        }
        // Showing is posted to run after the current event, and the isAdded check keeps a second
        // tap from adding the same dialog instance twice.
        binding.root.post {
            maxPicker?.let { if (!it.isAdded) it.show(parentFragmentManager, null) }
        }
    }

    /**
     * Mirror of showMaxPicker. The picker's lower bound is minLimit + 1 while notification is on
     * and max sits at maxLimit.
     */
    private fun showMinPicker() {
        if (minPicker == null) {
            minPicker = NumberWithUnitPickerDialog(
                if (isMaxAtLimitWithNotify()) minLimit + 1 else minLimit,
                maxLimit,
                minControlView.value,
                minControlView.unit
            )
            minPicker?.setListener(object : NumberWithUnitPickerDialog.ValueListener {
                override fun onValueSelected(value: Int) {
                    // Equality is rejected, so with max 26, picking 26 for the minimum is refused
                    // with a toast.
                    if (value >= maxControlView.value) {
                        Toast.makeText(
                            requireContext(),
                            getString(if (isTempMode()) R.string.temp_min_cannot_be_higher_than_max else R.string.humidity_min_cannot_be_higher_than_max),
                            Toast.LENGTH_SHORT
                        ).show()
                        return  // ← 不调用 setValueWithCheck，控件保持拖动前的值
                    }
                    userChanged = true
                    minControlView.setValueWithCheck(value)
                    updateRangeView()
                    maxControlView.setMinWithCheck(minControlView.value + 1)
                    if (isMinAtLimitWithNotify()) {
                        maxControlView.setMaxWithCheck(maxLimit - 1)
                    } else {
                        maxControlView.setMaxWithCheck(maxLimit)
                    }
                    updateNotificationSwitch()
                    saveConfig()
                }
            })
        } else {
            minPicker?.setValueRange(
                if (isMaxAtLimitWithNotify()) minLimit + 1 else minLimit,
                maxLimit,
                minControlView.value,
                minControlView.unit
            )
        }
        binding.root.post {
            minPicker?.let { if (!it.isAdded) it.show(parentFragmentManager, null) }
        }
    }

    private fun isTempMode(): Boolean = position == 0

    /**
     * 通知开关开启且最大值处于上限时返回 true
     */
    private fun isMaxAtLimitWithNotify(): Boolean {
        return binding.notificationSwitch.isChecked && maxControlView.value == maxLimit
    }

    /**
     * 通知开关开启且最小值处于下限时返回 true
     */
    private fun isMinAtLimitWithNotify(): Boolean {
        return binding.notificationSwitch.isChecked && minControlView.value == minLimit
    }

    /**
     * Rows dimmed to 0.5 by the device observer keep the clickable state set there. Otherwise the
     * switch becomes unclickable and faded only when min == minLimit and max == maxLimit; the
     * switch's checked state is left as it is.
     */
    private fun updateNotificationSwitch() {
        // 通知行透明度为 0.5 时不更新开关
        if (binding.notificationLayout.alpha == 0.5f) return
        // 当最大值或最小值不在极端位置时允许打开开关
        binding.notificationSwitch.isClickable = maxControlView.value != maxLimit || minControlView.value != minLimit
        binding.notificationSwitch.alpha = if (binding.notificationSwitch.isClickable) 1f else 0.4f
    }

    private fun updateTexts() {
        binding.subtitleLabel.text = getString(R.string.comfort_config_sub_title)
        binding.notifyMeLabel.text = getString(R.string.trv_notify_me)
        if (isTempMode()) {
            binding.tipLabel.text = getString(R.string.comfort_config_temp_tips)
            binding.notificationLabel.text = getString(R.string.comfort_config_temp_notification)
        } else {
            binding.tipLabel.text = getString(R.string.comfort_config_humidity_tips)
            binding.notificationLabel.text = getString(R.string.comfort_config_humidity_notification)
        }
    }

    /**
     * Redraws the bar from the current limits and both control values, so it must run after any
     * change to either.
     */
    private fun updateRangeView() {
        binding.rangeView.setValue(
            minLimit,
            maxLimit,
            minControlView.value,
            maxControlView.value,
            unitSymbol
        )
    }

    /**
     * Temperature sends a float pair that depends on userChanged, while humidity always sends the
     * controls' integer values. errorMessageLiveData is then set to true after every push.
     */
    private fun saveConfig() {
        if (isTempMode()) {
            settingsViewModel.setComfortTempConfig(
                ComfortTempConfigParams(
                    tempUnit,
                    if (userChanged) minControlView.value.toFloat() else minTemp,
                    if (userChanged) maxControlView.value.toFloat() else maxTemp,
                    binding.notificationSwitch.isChecked
                )
            )
        } else {
            settingsViewModel.setHumidityConfig(
                ComfortHumidityConfigParams(
                    minControlView.value,
                    maxControlView.value,
                    binding.notificationSwitch.isChecked
                )
            )
        }
        settingsViewModel.errorMessageLiveData.value = true
    }

    /**
     * For humidity, the 0..100 limits and "%" are set here before observing. For temperature, they
     * are set per unit when params arrive in applyTempConfig.
     */
    private fun observeViewModel() {
        if (isTempMode()) {
            settingsViewModel.tempConfigLiveData.observe(viewLifecycleOwner) { tempParams ->
                applyTempConfig(tempParams)
            }
        } else {
            minLimit = 0
            maxLimit = 100
            unitSymbol = "%"
            settingsViewModel.humidityConfigLiveData.observe(viewLifecycleOwner) { params ->
                applyHumidityConfig(params)
            }
        }

        // 设备信息可用时，根据是否支持 IoT 云设置通知行的透明度和开关的可点击状态
        settingsViewModel.alIoTDeviceLiveData.observe(viewLifecycleOwner) { device ->
            if (device != null) {
                val supportNotify = device.isSupportIoTCloud
                // A 0.5 alpha here is also the marker updateNotificationSwitch checks before
                // changing clickability.
                binding.notificationLayout.alpha = if (supportNotify) 1F else 0.5F
                binding.notificationSwitch.isClickable = supportNotify
                updateNotificationSwitch()
            }
        }
    }

    private fun initView() {
        maxControlView.setOnClickListener(maxRangeListener)
        minControlView.setOnClickListener(minRangeListener)

        // The tip text gets inline images only for non-T310 models, while T310 models show the
        // plain string.
        if (isTempMode()) {
            if (!settingsViewModel.getIsT310Model()) {
                binding.tipLabel.text = buildEmojiText(getString(R.string.comfort_temp_tip) + " " + getString(R.string.emoji_inside_or_outside_comfort_zone))
            } else {
                binding.tipLabel.setText(R.string.comfort_temp_tip)
            }
            binding.notificationLabel.text = getString(R.string.temperature_reminder)
        } else {
            if (!settingsViewModel.getIsT310Model()) {
                binding.tipLabel.text = buildEmojiText(getString(R.string.comfort_humidity_tip) + " " + getString(R.string.emoji_inside_or_outside_comfort_zone))
            } else {
                binding.tipLabel.setText(R.string.comfort_humidity_tip)
            }
            binding.notificationLabel.text = getString(R.string.humidity_reminder)
        }
        // For supported models, updateTexts overwrites the tip and notification labels set just
        // above.
        if (settingsViewModel.getIsSupportedModel()) updateTexts()

        // Only changes flagged as user interaction save, so assigning isChecked from the config
        // observers does not trigger a save here.
        binding.notificationSwitch.setOnSwitchCheckedChangeListener { buttonView, isChecked, isUserInteraction ->
            if (isUserInteraction) saveAndRefreshLimits()
        }
    }

    private fun setupAccessibility() {
        binding.subtitleLabel.defaultDelegate()
        binding.rangeView.setupAccessibility(isTempMode())
        binding.maxControlView.setAccessibilityDescriptions(isTempMode(), isHighest = true)
        binding.minControlView.setAccessibilityDescriptions(isTempMode(), isHighest = false)

        // The accessible row action saves and recomputes the bounds, the same as a user toggle of
        // the switch.
        binding.notificationLayout.bindSwitchAccessibility(
            switchView = binding.notificationSwitch,
            valueTextView = binding.notifyMeLabel
        ) {
            saveAndRefreshLimits()
        }
    }

    /**
     * Builds the same params as saveConfig but returns the view model's save Completable, which
     * runs only when a caller subscribes to it.
     */
    fun buildSaveRequest(): Completable {
        return if (isTempMode()) {
            settingsViewModel.saveTempConfig(
                ComfortTempConfigParams(
                    tempUnit,
                    if (userChanged) minControlView.value.toFloat() else minTemp,
                    if (userChanged) maxControlView.value.toFloat() else maxTemp,
                    binding.notificationSwitch.isChecked
                )
            )
        } else {
            settingsViewModel.saveHumidityConfig(
                ComfortHumidityConfigParams(
                    minControlView.value,
                    maxControlView.value,
                    binding.notificationSwitch.isChecked
                )
            )
        }
    }

    /**
     * 保存配置，并按通知开关状态刷新最大/最小控件的取值限制。
     */
    private fun saveAndRefreshLimits() {
        // Saves first, then recomputes both controls' outer bounds because the switch state
        // changed. Turning notification on with min at -20 caps max at 59.
        saveConfig()
        if (isMinAtLimitWithNotify()) {
            maxControlView.setMaxWithCheck(maxLimit - 1)
        } else {
            maxControlView.setMaxWithCheck(maxLimit)
        }
        if (isMaxAtLimitWithNotify()) {
            minControlView.setMinWithCheck(minLimit + 1)
        } else {
            minControlView.setMinWithCheck(minLimit)
        }
    }

    /**
     * Replaces the text markers with happy and sad images. If either marker is absent, its index
     * is -1 and setSpan throws, so the catch logs and returns an empty SpannableString.
     */
    private fun buildEmojiText(emojiString: String): SpannableString {
        return try {
            val testStr = SpannableString(emojiString)
            val startIndex = emojiString.indexOf("^o^")
            val endIndex = emojiString.indexOf("/(ToT)/")
            // A null drawable skips that span and leaves the marker as plain text.
            ContextCompat.getDrawable(requireContext(), R.mipmap.happy)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                testStr.setSpan(CenteredImageSpan(drawable), startIndex, startIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            ContextCompat.getDrawable(requireContext(), R.mipmap.sad)?.let { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                testStr.setSpan(CenteredImageSpan(drawable), endIndex, endIndex + "/(ToT)/".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            testStr
        } catch (e: Exception) {
            AppLog.logDebugTagged("getEmojiString", "e:" + e.message)
            SpannableString("")
        }
    }

    /**
     * Null params are ignored. Both controls first get the full unit range, then are
     * cross-bounded: min 20 and max 26 in Celsius default give max bounds 21..60 and min bounds
     * -20..25.
     */
    private fun applyTempConfig(params: ComfortTempConfigParams?) {
        params?.let {
            tempUnit = it.tempUnit
            maxTemp = it.maxTemp
            minTemp = it.minTemp
            maxLimit = getMaxLimitForUnit(tempUnit)
            minLimit = getMinLimitForUnit(tempUnit)
            unitSymbol = getUnitSymbol(tempUnit)
            maxControlView.setUnitAndRange(
                minLimit,
                maxLimit,
                it.maxTemp.roundToInt(),
                unitSymbol
            )
            minControlView.setUnitAndRange(
                minLimit,
                maxLimit,
                it.minTemp.roundToInt(),
                unitSymbol
            )
            maxControlView.setMinWithCheck(minControlView.value + 1)
            minControlView.setMaxWithCheck(maxControlView.value - 1)
            // Posting defers the range redraw until binding.rangeView has been laid out.
            binding.rangeView.post { updateRangeView() }
            // The switch state is applied before updateNotificationSwitch so clickability reflects
            // the received range.
            binding.notificationSwitch.isChecked = it.notification
            updateNotificationSwitch()
        }
    }

    /**
     * Humidity uses fixed 0..100 bounds and integer values, with the same cross-bounding as
     * temperature.
     */
    private fun applyHumidityConfig(params: ComfortHumidityConfigParams?) {
        params?.let {
            maxControlView.setUnitAndRange(0, 100, it.maxHumidity, "%")
            minControlView.setUnitAndRange(0, 100, it.minHumidity, "%")
            maxControlView.setMinWithCheck(minControlView.value + 1)
            minControlView.setMaxWithCheck(maxControlView.value - 1)
            binding.rangeView.post { updateRangeView() }
            binding.notificationSwitch.isChecked = it.notification
            updateNotificationSwitch()
        }
    }

    /**
     * useDefaultRange is true for T310 models (set in readArguments) and selects the wider range.
     * Each Fahrenheit limit is the Celsius limit converted (60 to 140, 50 to 122), and any unit
     * other than Celsius takes the Fahrenheit branch.
     */
    private fun getMaxLimitForUnit(unit: String): Int {
        return if (useDefaultRange) {
            if (unit == EnumTemperatureUnit.CELSIUS.value) 60 else 140
        } else {
            if (unit == EnumTemperatureUnit.CELSIUS.value) 50 else 122
        }
    }

    /**
     * Same pairing as the maximum: -20 to -4 and 0 to 32.
     */
    private fun getMinLimitForUnit(unit: String): Int {
        return if (useDefaultRange) {
            if (unit == EnumTemperatureUnit.CELSIUS.value) -20 else -4
        } else {
            if (unit == EnumTemperatureUnit.CELSIUS.value) 0 else 32
        }
    }

    private fun getUnitSymbol(unitStr: String): String {
        return if (unitStr == EnumTemperatureUnit.CELSIUS.value) "℃" else "℉"
    }

    /**
     * Sends defaults with notification off only when temperature mode has no config value yet.
     * This needs tempUnit already read, and 20/26 in Celsius match 68/78.8 in Fahrenheit.
     */
    private fun initDefaultTempParams() {
        if (isTempMode() && settingsViewModel.tempConfigLiveData.value == null) {
            val defaultMinTemp = if (tempUnit == EnumTemperatureUnit.CELSIUS.value) 20.0f else 68f
            val defaultMaxTemp = if (tempUnit == EnumTemperatureUnit.CELSIUS.value) 26.0f else 78.8f
            settingsViewModel.sendTempConfig(
                ComfortTempConfigParams(
                    tempUnit,
                    defaultMinTemp,
                    defaultMaxTemp,
                    false
                )
            )
        }
    }

    private fun readArguments() {
        // The order matters: deviceIdMd5 must be set before settingsViewModel is first touched on
        // the next line, and tempUnit must be set before initDefaultTempParams.
        position = arguments?.getInt("position", 0) ?: 0
        deviceIdMd5 = arguments?.getString("device_id_md5", "") ?: ""
        useDefaultRange = (settingsViewModel.getIsT310Model())
        tempUnit = arguments?.getString("temp_unit", EnumTemperatureUnit.CELSIUS.value) ?: EnumTemperatureUnit.CELSIUS.value
        unitSymbol = getUnitSymbol(tempUnit)
        initDefaultTempParams()
    }

    private fun createSettingsViewModel(): THSSettingsViewModel {
        // Scoped to the activity, so fragments from newInstance in the same activity share one
        // THSSettingsViewModel.
        return ViewModelProvider(requireActivity(), IoTViewModelFactory(requireActivity(), deviceIdMd5)).get(THSSettingsViewModel::class.java)
    }
}
