/*
 * Builds smart-automation rules driven by a temperature and humidity sensor: a high-temperature
 * rule and a low-humidity rule, each of which switches target devices on. The public builders
 * choose the threshold and operator. Private helpers then assemble the trigger's reported-state
 * conditions from the current device's thing model. The base class's
 * buildThingTriggerBasedSmartInfo joins the title, trigger, devices and a per-device action block.
 */
package com.jaltatia.iot.devices.featuredactions.viewmodel

import android.app.Application
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingStateReported
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerStateValue
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.devices.featuredactions.viewmodel.base.AbstractFeaturedActionViewModel
import com.jaltatia.iot.view.smart.utils.SmartTriggerDescriptions
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit

/**
 * 温湿度传感器功能面板ViewModel
 * Temperature & Humidity Sensor Featured Action ViewModel
 */
class TempHmdtSensorFeaturedActionViewModel(application: Application, iotDeviceContext: ThingContext) : AbstractFeaturedActionViewModel(application, iotDeviceContext) {



    /**
     * Fixed rule thresholds, also exposed by the getters below. 26 °C and 78.8 °F are the same
     * temperature (26 × 9/5 + 32 = 78.8), so the rule means the same thing in either unit.
     */
    companion object {
        private const val CELSIUS_THRESHOLD = 26
        private const val FAHRENHEIT_THRESHOLD = 78.8f
        private const val HUMIDITY_THRESHOLD = 30
    }

    /**
     * 构建高温触发的智能条件
     */
    fun buildHighTemperatureSmartInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        // The unit comes from the current device's local sub-device. If there is no current
        // device, or it is not an IoTSubDevice, null is passed to fromValue.
        val context = getCurrentDevice()
        val subDevice = context?.localIoTDevice as? IoTSubDevice
        val tempUnit = EnumTemperatureUnit.fromValue(subDevice?.tempUnit)

        // The threshold is sent as a string in the chosen unit: Celsius gives "26" and Fahrenheit
        // gives "78.8".
        val thresholdValue = when (tempUnit) {
            EnumTemperatureUnit.CELSIUS -> CELSIUS_THRESHOLD.toString()
            EnumTemperatureUnit.FAHRENHEIT -> FAHRENHEIT_THRESHOLD.toString()
        }

        // 构建温度触发器和待执行动作
        return buildThingTriggerBasedSmartInfo(
            title,
            buildTemperatureTrigger(thresholdValue, tempUnit, StateOperator.GT),
            devices
        ) { device ->
            turnOnAction(this, device)
        }
    }


    /**
     * 构建低湿度触发的智能条件
     */
    fun buildLowHumiditySmartInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        // 构建湿度触发器和待执行动作
        return buildThingTriggerBasedSmartInfo(
            title,
            buildHumidityTrigger(HUMIDITY_THRESHOLD, StateOperator.LT),
            devices
        ) { device ->
            turnOnAlternateAction(this, device)
        }
    }

    /**
     * 湿度触发器
     */
    private fun buildHumidityTrigger(
        value: Int,
        operator: StateOperator
    ): SmartThingTrigger {
        // This is the single condition, comparing current_humidity with the threshold. For
        // example, LT with 30 fires when humidity reads below "30".
        val humidityState = SmartThingTriggerState().apply {
            this.value = SmartThingTriggerStateValue(value.toString())
            // The data type follows the thing model's current_humidity property and falls back to
            // INT when the model or the property is absent.
            dataType = SmartUtils.parseValueDataType(
                getThingModel(getCurrentDevice())
                    ?.getThingProperty("current_humidity")?.dataType ?: "INT"
            )
            this.op = operator
            key = "current_humidity"
        }

        // The trigger is created for the current device and holds only the humidity condition plus
        // the default pending configuration.
        return createThingTrigger(getCurrentDevice()).apply {
            stateReported = SmartThingStateReported().apply {
                stateList = listOf(humidityState)
                pending = SmartTriggerDescriptions.createDefaultPendingConfig()
            }
        }
    }

    /**
     * 温度触发器
     */
    private fun buildTemperatureTrigger(
        value: String,
        tempUnit: EnumTemperatureUnit,
        operator: StateOperator
    ): SmartThingTrigger {
        val temperatureState = SmartThingTriggerState().apply {
            key = "current_temp"
            this.value = SmartThingTriggerStateValue(value)
            this.op = operator
            // Falls back to DOUBLE when the thing model has no current_temp property, which also
            // fits a fractional value such as "78.8".
            dataType = SmartUtils.parseValueDataType(
                getThingModel(getCurrentDevice())
                    ?.getThingProperty("current_temp")?.dataType ?: "DOUBLE"
            )
        }

        // A second state fixes the temperature unit, so the threshold is read in the unit it was
        // written in.
        val unitState = SmartTriggerDescriptions.createTempUnitState(tempUnit)

        return createThingTrigger(getCurrentDevice()).apply {
            stateReported = SmartThingStateReported().apply {
                // Both states go into one reported-state list, with the temperature comparison
                // first and then the unit state.
                stateList = listOf(temperatureState, unitState)
                pending = SmartTriggerDescriptions.createDefaultPendingConfig()
            }
        }
    }

    /**
     * 打开开关动作
     */
    private fun turnOnAction(action: SmartThingAction, device: BaseALIoTDevice) {
        // Sets the action's desired state to on = true; the device argument is not read.
        action.stateDesired = mapOf("on" to true)
    }


    /**
     * 替代的打开开关动作
     */
    private fun turnOnAlternateAction(action: SmartThingAction, device: BaseALIoTDevice) {
        // Same desired state as turnOnAction, but only the low-humidity rule uses this helper.
        action.stateDesired = mapOf("on" to true)
    }

    /**
     * 获取摄氏温度阈值
     */
    fun getCelsiusThreshold(): Int = CELSIUS_THRESHOLD

    /**
     * 获取华氏温度阈值
     */
    fun getFahrenheitThreshold(): Float = FAHRENHEIT_THRESHOLD

    /**
     * 获取湿度阈值
     */
    fun getHumidityThreshold(): Int = HUMIDITY_THRESHOLD

    /**
     * 是否为T310设备
     */
    fun isT310Device(): Boolean {
        // Matches "T310" as a substring of the model name; a missing device or model gives false.
        return getCurrentDevice()?.deviceModel?.contains("T310") == true
    }
}
