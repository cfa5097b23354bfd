/*
 * Edits a threshold trigger for a temperature/humidity sensor, using four radio options
 * (temperature above/below, humidity above/below) that each own one seekbar. initView reads the
 * device's temperature unit, sets seekbar ranges and defaults, hides options for properties the
 * device lacks and checks the first visible one. applyThingTrigger loads a saved trigger into
 * these controls. onThingTriggerChanged writes the checked option back as stateReported and clears
 * event. The temperatureUnit field drives ranges, defaults, labels and the temp_unit state, so
 * applyTemperatureUnit must run before any temperature value is set.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.sensor

import android.view.View
import com.jaltatia.iot.Utils.extension.checkFirstVisibleRadioButton
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingStateReported
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerStateValue
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.databinding.FragmentThsTriggerBinding
import com.jaltatia.iot.view.smart.actionsetup.conditiondevice.DeviceTriggerBaseFragment
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import kotlin.math.roundToInt

class THSTriggerFragment : DeviceTriggerBaseFragment<FragmentThsTriggerBinding>() {
    /**
     * The label transformers read this field on each call, so the seekbar labels follow any later
     * unit change without being re-registered.
     */
    private var temperatureUnit = EnumTemperatureUnit.CELSIUS

    override fun getLayoutId(): Int = R.layout.fragment_ths_trigger

    override fun initView() {
        val iotDevice = getContainerFragment()?.getDevice()?.localIoTDevice
        // Falls back to Celsius when the device is not an IoTSubDevice or reports no unit.
        temperatureUnit = (iotDevice as? IoTSubDevice)?.enumTempUnit ?: EnumTemperatureUnit.CELSIUS
        applyTemperatureUnit(temperatureUnit)
        // Registered before checkFirstVisibleRadioButton, so the initial check already shows the
        // matching seekbar.
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            showSeekbarFor(checkedId)
        }

        // 温度 seekbar text 后面附加温度单位
        mBinding.seekbarTempAbove.also {
            it.setValueTextTransformer { value -> String.format("%d%s", value, temperatureUnit.unitText) }
            it.setADAType(0, true)
        }
        mBinding.seekbarTempBelow.also {
            it.setValueTextTransformer { value -> String.format("%d%s", value, temperatureUnit.unitText) }
            it.setADAType(0, false)
        }

        // 湿度 seekbar text 后面附加 %
        mBinding.seekbarHumidityAbove.also {
            // With these ranges a GT threshold is at most 99 and an LT threshold at least 1, so
            // either condition can still be met by a reading in 0..100.
            it.setMinAndMaxValue(HUMIDITY_RANGE_0_99.first, HUMIDITY_RANGE_0_99.last)
            // The defaults 80 and 20 also serve as fallbacks in applyThingTrigger when a saved
            // humidity value does not parse.
            it.value = 80
            it.setValueTextTransformer { value -> String.format("%d%%", value) }
            it.setADAType(1, true)
        }
        mBinding.seekbarHumidityBelow.also {
            it.setMinAndMaxValue(HUMIDITY_RANGE_1_100.first, HUMIDITY_RANGE_1_100.last)
            it.value = 20
            it.setValueTextTransformer { value -> String.format("%d%%", value) }
            it.setADAType(1, false)
        }

        // Visibility must be settled first; otherwise the first-visible check could land on an
        // option the device does not support.
        updateRadioVisibility()
        mBinding.radioGroup.checkFirstVisibleRadioButton()
    }

    override fun applyThingTrigger(thingTrigger: SmartThingTrigger?) {
        // With no saved trigger or state list, the defaults set in initView stay in place.
        val stateReported = thingTrigger?.stateReported ?: return
        val stateList = stateReported.stateList ?: return

        // Temperature takes precedence: humidity is only examined when the reported state has no
        // temperature.
        if (SmartTriggerDescriptions.hasTemperature(stateReported)) {
            val unitState = stateList.find { it.key == "temp_unit" }
            // The unit is applied first because applyTemperatureUnit resets both temperature
            // seekbars to their defaults, which would overwrite a value loaded earlier.
            applyTemperatureUnit(EnumTemperatureUnit.fromValue(unitState?.value?.data))

            // Without a current_temp entry, the method returns after switching the unit and leaves
            // the selection unchanged.
            val tempState = stateList.find { it.key == "current_temp" } ?: return
            // "25" parses directly to 25, and "25.6" fails the integer parse and rounds to 26;
            // non-numeric data gives null, so the unit's default is used.
            val tempValue = tempState.value?.data?.toIntOrNull()
                ?: tempState.value?.data?.toFloatOrNull()?.roundToInt()
            when (tempState.op) {
                StateOperator.GT -> {
                    mBinding.seekbarTempAbove.value = tempValue ?: getDefaultAboveTemp()
                    mBinding.radioGroup.check(R.id.rb_temp_above)
                }

                StateOperator.LT -> {
                    mBinding.seekbarTempBelow.value = tempValue ?: getDefaultBelowTemp()
                    mBinding.radioGroup.check(R.id.rb_temp_below)
                }

                else -> {}
            }
        } else if (SmartTriggerDescriptions.hasHumidity(stateReported)) {
            val humidityState =
                stateList.find { it.key == "current_humidity" } ?: return
            // Humidity is parsed only as an integer, so "55.5" falls back to 80 or 20.
            val humidityValue = humidityState.value?.data?.toIntOrNull()
            when (humidityState.op) {
                StateOperator.GT -> {
                    mBinding.seekbarHumidityAbove.value = humidityValue ?: 80
                    mBinding.radioGroup.check(R.id.rb_humidity_above)
                }

                StateOperator.LT -> {
                    mBinding.seekbarHumidityBelow.value = humidityValue ?: 20
                    mBinding.radioGroup.check(R.id.rb_humidity_below)
                }

                else -> {}
            }
        }
    }

    override fun onThingTriggerChanged(thingTrigger: SmartThingTrigger) {
        // If no radio is checked, the trigger is left untouched; otherwise event is cleared,
        // because the condition is expressed entirely through stateReported.
        when (mBinding.radioGroup.checkedRadioButtonId) {
            R.id.rb_temp_above -> {
                thingTrigger.stateReported =
                    buildTempReported(mBinding.seekbarTempAbove.value, StateOperator.GT)
                thingTrigger.event = null
            }

            R.id.rb_temp_below -> {
                thingTrigger.stateReported =
                    buildTempReported(mBinding.seekbarTempBelow.value, StateOperator.LT)
                thingTrigger.event = null
            }

            R.id.rb_humidity_above -> {
                thingTrigger.stateReported =
                    buildHumidityReported(mBinding.seekbarHumidityAbove.value, StateOperator.GT)
                thingTrigger.event = null
            }

            R.id.rb_humidity_below -> {
                thingTrigger.stateReported =
                    buildHumidityReported(mBinding.seekbarHumidityBelow.value, StateOperator.LT)
                thingTrigger.event = null
            }
        }
    }

    private fun updateRadioVisibility() {
        val hasTemperature = triggerViewModel.hasProperty("current_temp")
        mBinding.rbTempAbove.setVisibility(if (hasTemperature) View.VISIBLE else View.GONE)
        mBinding.rbTempBelow.setVisibility(if (hasTemperature) View.VISIBLE else View.GONE)
        val hasHumidity = triggerViewModel.hasProperty("current_humidity")
        mBinding.rbHumidityAbove.setVisibility(if (hasHumidity) View.VISIBLE else View.GONE)
        mBinding.rbHumidityBelow.setVisibility(if (hasHumidity) View.VISIBLE else View.GONE)
    }

    /**
     * Both temperature seekbars get new ranges and are reset to the unit's defaults, discarding
     * their current values.
     */
    private fun applyTemperatureUnit(unit: EnumTemperatureUnit) {
        temperatureUnit = unit
        val abovePair = getAboveRange()

        val belowPair = getBelowRange()
        mBinding.seekbarTempAbove.setMinAndMaxValue(abovePair.first, abovePair.last)
        mBinding.seekbarTempAbove.value = getDefaultAboveTemp()

        mBinding.seekbarTempBelow.setMinAndMaxValue(belowPair.first, belowPair.last)
        mBinding.seekbarTempBelow.value = getDefaultBelowTemp()
    }

    /**
     * The defaults are the same temperatures in both units: 40 °C equals 104 °F and 10 °C equals
     * 50 °F.
     */
    private fun getDefaultAboveTemp(): Int {
        return when (temperatureUnit) {
            EnumTemperatureUnit.CELSIUS -> 40
            EnumTemperatureUnit.FAHRENHEIT -> 104
        }
    }

    private fun getDefaultBelowTemp(): Int {
        return when (temperatureUnit) {
            EnumTemperatureUnit.CELSIUS -> 10
            EnumTemperatureUnit.FAHRENHEIT -> 50
        }
    }

    /**
     * Above and below currently share one range.
     */
    private fun getAboveRange(): IntRange {
        return getTempRange()
    }

    private fun getBelowRange(): IntRange {
        return getTempRange()
    }

    /**
     * The T315 gets the narrower 0..50 °C (32..122 °F). The T310 and every other model get -20..60
     * °C (-4..140 °F); each Fahrenheit bound is the conversion of the Celsius one.
     */
    private fun getTempRange(): IntRange {
        val model = DeviceUtils.extractModelBase(triggerViewModel.deviceModel())
        if (model == "T310") {
            return when (temperatureUnit) {
                EnumTemperatureUnit.CELSIUS -> IntRange(-20, 60)
                EnumTemperatureUnit.FAHRENHEIT -> IntRange(-4, 140)
            }
        } else if (model == "T315") {
            return when (temperatureUnit) {
                EnumTemperatureUnit.CELSIUS -> IntRange(0, 50)
                EnumTemperatureUnit.FAHRENHEIT -> IntRange(32, 122)
            }
        } else {
            return when (temperatureUnit) {
                EnumTemperatureUnit.CELSIUS -> IntRange(-20, 60)
                EnumTemperatureUnit.FAHRENHEIT -> IntRange(-4, 140)
            }
        }
    }

    /**
     * The seekbar value is sent as an integer string, with the data type taken from the device's
     * current_temp property (DOUBLE if absent). A temp_unit state is added so the threshold's unit
     * travels with it; for example, 40 with GT in Celsius yields current_temp GT "40" plus the
     * Celsius unit state.
     */
    private fun buildTempReported(
        value: Int,
        op: StateOperator
    ): SmartThingStateReported {
        return SmartThingStateReported().apply {
            stateList = mutableListOf(
                SmartThingTriggerState().apply {
                    this.value = SmartThingTriggerStateValue(value.toString())
                    this.dataType = SmartUtils.parseValueDataType(
                        triggerViewModel.findProperty("current_temp")?.dataType ?: "DOUBLE"
                    )
                    this.op = op
                    key = "current_temp"
                },
                SmartTriggerDescriptions.createTempUnitState(temperatureUnit)
            )
            pending = SmartTriggerDescriptions.createDefaultPendingConfig()
        }
    }

    /**
     * Same shape as the temperature builder, but the data type falls back to INT and no unit state
     * is added.
     */
    private fun buildHumidityReported(
        value: Int,
        op: StateOperator
    ): SmartThingStateReported {
        return SmartThingStateReported().apply {
            stateList = listOf(
                SmartThingTriggerState().apply {
                    this.value = SmartThingTriggerStateValue(value.toString())
                    this.dataType = SmartUtils.parseValueDataType(
                        triggerViewModel.findProperty("current_humidity")?.dataType ?: "INT"
                    )
                    this.op = op
                    key = "current_humidity"
                }
            )
            pending = SmartTriggerDescriptions.createDefaultPendingConfig()
        }
    }

    /**
     * Hiding everything first guarantees at most one seekbar is visible; an unknown id leaves all
     * of them hidden.
     */
    private fun showSeekbarFor(checkId: Int) {
        hideAllSeekbars()
        when (checkId) {
            R.id.rb_temp_above -> mBinding.seekbarTempAbove.visibility = View.VISIBLE
            R.id.rb_temp_below -> mBinding.seekbarTempBelow.visibility = View.VISIBLE
            R.id.rb_humidity_above -> mBinding.seekbarHumidityAbove.visibility = View.VISIBLE
            R.id.rb_humidity_below -> mBinding.seekbarHumidityBelow.visibility = View.VISIBLE
        }
    }

    private fun hideAllSeekbars() {
        mBinding.seekbarTempAbove.visibility = View.GONE
        mBinding.seekbarTempBelow.visibility = View.GONE
        mBinding.seekbarHumidityAbove.visibility = View.GONE
        mBinding.seekbarHumidityBelow.visibility = View.GONE
    }

    companion object {
        private val HUMIDITY_RANGE_0_99 = IntRange(0, 99)
        private val HUMIDITY_RANGE_1_100 = IntRange(1, 100)

        fun newInstance(deviceIdMD5: String) = THSTriggerFragment().apply {
            setDeviceIdArguments(deviceIdMD5)
        }
    }
}
