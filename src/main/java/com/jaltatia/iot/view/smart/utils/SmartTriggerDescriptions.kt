/*
 * Turns smart-automation triggers into display text, chosen from each trigger's reported state or,
 * failing that, its event. It also builds and tests the state conditions those triggers carry.
 * describeTriggers handles whole lists: when asked, it first checks whether the device is offline
 * or local-only, then either shows event icons on an ImageView or joins the per-trigger text from
 * getTriggerDescription. getTriggerDescription sends reported states to a handler picked by device
 * kind, and events to a lookup by event name. All text is read from AppContext.context, so that
 * context must be ready before any describing call.
 */
package com.jaltatia.iot.view.smart.utils

import android.view.View
import android.widget.ImageView
import app.ui.icon.MultiRowIconDrawable
import app.iot.capability.DeviceCapabilities
import app.logging2.AppLog
import app.temperature.TemperatureUtils
import app.trv.util.TrvUtils
import devicetype.DeviceTypeChecker
import app.util5.GroupUtils
import iot.repository.IoTRepositoryFactory
import com.jaltatia.iot.cloud.bean.smart.common.SmartPendingConfig
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingStateReported
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerState
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTriggerStateValue
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.cloud.enumerate.StateOperator
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.enumerate.EnumRotateDirection
import com.jaltatia.libutility.enumerate.EnumDeviceType

/**
 * Singleton with no mutable fields of its own; each call reads only its arguments, the application
 * context and the device or thing services it queries.
 */
object SmartTriggerDescriptions {

    /**
     * Supplied by the caller and consulted only when a camera person, baby-cry, pet or vehicle
     * event is not enabled for the device, to pick which of two hint texts replaces the event
     * text.
     */
    interface CareStatusProvider {
        fun isCareApplied(): Boolean
    }

    /**
     * 通用设备状态检查配置
     */
    class DisplayOptions {
        /**
         * Defaults to false, so the offline and local-state checks are skipped unless the caller
         * turns them on.
         */
        private var checkDeviceStatus: Boolean = false
        fun getCheckDeviceStatus(): Boolean = checkDeviceStatus
        /**
         * Returns the same instance so the setting can be chained onto construction, as in
         * DisplayOptions().setCheckDeviceStatus(true).
         */
        fun setCheckDeviceStatus(value: Boolean): DisplayOptions {
            checkDeviceStatus = value
            return this
        }
    }

    /**
     * Adapter for joinToString in describeTriggers; it only reorders arguments for
     * getTriggerDescription.
     */
    private fun describeTriggerItem(
        device: BaseALIoTDevice?,
        displayOptions: DisplayOptions,
        careStatusProvider: CareStatusProvider,
        trigger: SmartThingTrigger
    ): CharSequence {
        return getTriggerDescription(trigger, device, displayOptions, careStatusProvider)
    }

    /**
     * Returns the list's text; the ImageView is changed only in the camera branch and is otherwise
     * left as it was, including its visibility.
     */
    fun describeTriggers(
        thingTriggers: List<SmartThingTrigger>,
        device: BaseALIoTDevice?,
        options: DisplayOptions,
        helper: CareStatusProvider,
        iconsImageView: ImageView
    ): String {
        // 设备在线状态检查
        if (options.getCheckDeviceStatus()) {
            // A null device counts as offline. These checks run before the empty-list check, so
            // with checking on an empty list still yields offline or local text.
            if (device == null || !device.isOnline) {
                return getStringById(R.string.tip_device_offline)
            } else if (device.isOnline && device.thingDevice == null) {
                return getStringById(R.string.live_list_camera_state_local)
            }
        }

        if (thingTriggers.isEmpty()) {
            return ""
        }

        // Only the first trigger is classified, and that result decides the path for the whole
        // list, so a mixed list follows whatever its first entry is.
        val firstTrigger = thingTriggers.first()
        val isCameraTrigger = isCameraTrigger(firstTrigger)

        if (isCameraTrigger) {
            // A trigger with no event or no event name, or whose icon lookup gives null, is
            // dropped from the icons rather than leaving a gap.
            val iconResList = thingTriggers.mapNotNull { trigger ->
                trigger.event?.name?.let { getEventIconRes(it) }
            }
            showIconList(iconsImageView, iconResList)
            // The camera path returns one fixed phrase; the individual trigger descriptions are
            // never built here.
            return getStringById(R.string.smart_trigger_detects)
        } else {
            // joinToString uses its default ", " separator, so triggers described as "A" and "B"
            // give "A, B".
            return thingTriggers.joinToString {
                describeTriggerItem(device, options, helper, it)
            }
        }
    }

    /**
     * Always makes the view visible. It reuses an existing MultiRowIconDrawable by giving it the
     * new icon list, and creates and attaches one only when the view holds some other drawable or
     * none.
     */
    private fun showIconList(view: ImageView, icons: List<Int>) {
        view.visibility = View.VISIBLE
        val drawable = view.drawable
        if (drawable is MultiRowIconDrawable) {
            drawable.setIcons(icons) // 更新图标列表
        } else {
            MultiRowIconDrawable(view.context, icons).attachTo(view)
        }
    }


    /**
     * 通用场景状态描述
     */
    @JvmStatic
    fun getTriggerDescription(
        trigger: SmartThingTrigger?,
        device: BaseALIoTDevice?,
        options: DisplayOptions,
        helper: CareStatusProvider
    ): String {
        // 设备在线状态检查
        if (options.getCheckDeviceStatus()) {
            // With status checking on, a null trigger also yields offline text. The checks run in
            // order: offline, then local-only, then the switch lighting mode. When none applies,
            // the normal description below follows.
            if (trigger == null || device == null || !device.isOnline) {
                return getStringById(R.string.tip_device_offline)
            } else if (device.isOnline && device.thingDevice == null) {
                return getStringById(R.string.live_list_camera_state_local)
            } else if (device.isTapoProtocolSwitch) {
                // For Tapo protocol switches, localIoTDevice must be null or an
                // IoTWiFiSwitchDevice; any other type makes this cast throw.
                val iotWifiSwitch = device.localIoTDevice as IoTWiFiSwitchDevice?
                if (iotWifiSwitch?.smartSwitchState == true && !isSmartSingleClick(trigger)) {
                    return getStringById(R.string.smart_lighting_mode_enabled)
                }
            }
        }
        val stateReported = trigger?.stateReported
        val event = trigger?.event

        // Reported state takes priority: a trigger carrying both a state and an event is described
        // by its state alone.
        if (stateReported != null) {
            return getStateDescription(stateReported, trigger, device)
        }else if (event != null){
            return getEventDescription(event, trigger, device, helper)
        }
        // A null trigger, or one with neither state nor event, gives an empty string.
        return ""
    }

    private fun getEventDescription(
        it: ThingEventParams?,
        trigger: SmartThingTrigger?,
        device: BaseALIoTDevice?,
        careStatusProvider: CareStatusProvider
    ): String {
        // Names are matched exactly and case-sensitively, so "motion" and "Motion" map to
        // different strings. A null event or an unknown name gives "".
        return when (it?.name) {
            "windowOpen" -> getStringById(R.string.smart_trigger_open_window_detected)
            "keepOpen" -> getStringById(R.string.smart_trigger_keep_open_one_minute_v2)
            "smartSingleClick" -> getStringById(R.string.smart_trigger_single_tap)
            "open" -> getStringById(R.string.smart_trigger_open)
            "close" -> getStringById(R.string.smart_trigger_close)
            "ringEvent" -> getStringById(R.string.smart_trigger_ring_triggered)
            "waterLeak" -> getStringById(R.string.water_leak_detected)
            "waterDry" -> getStringById(R.string.water_leak_solved)
            "tapoSmokeAlarmDetected" -> getStringById(R.string.smart_trigger_camera_camera_alarm_detected)
            "motion" -> getStringById(R.string.smart_trigger_motion_detected)
            // 摄像头类事件
            "tapoBarkDetected" -> getStringById(R.string.smart_trigger_camera_camera_bark_detected)
            "tapoMeowDetected" -> getStringById(R.string.smart_trigger_camera_camera_meow_detected)
            "tapoCameraAreaIntrusionDetection" -> getStringById(R.string.smart_trigger_camera_area_intrusion_detected)
            "tapoCameraLinecrossingDetection" -> getStringById(R.string.smart_trigger_camera_line_crossing_detected)
            "PersonDetected" -> withCareStatus(trigger, device, getStringById(R.string.camera_person_detection), careStatusProvider)
            "BabyCry" -> withCareStatus(trigger, device, getStringById(R.string.smart_trigger_camera_baby_crying_detected), careStatusProvider)
            "PetDetected" -> withCareStatus(trigger, device, getStringById(R.string.smart_trigger_camera_camera_pet_detected), careStatusProvider)
            "tapoGlassBreakingDetected" -> getStringById(R.string.smart_trigger_camera_camera_glass_detected)
            "Motion" -> getStringById(R.string.camera_motion_title)
            "tapoCameraCameraTampering" -> getStringById(R.string.smart_trigger_camera_camera_tampering_detected)
            "VehicleDetected" -> withCareStatus(trigger, device, getStringById(R.string.smart_trigger_camera_camera_vehicle_detected), careStatusProvider)
            // 扫地机 prompt 事件
            "prompt" -> {
                // The prompt_code parameter holds "@"-separated codes. For "3@6" the tokens are
                // ["3", "6"], and the "6" selects the dust-bag text. A missing parameter becomes
                // "", which splits to [""] and gives "".
                val promptState = it?.paramList?.firstOrNull { s -> s.key == "prompt_code" }
                val promptCode = promptState?.value?.data.orEmpty()
                val tokens = promptCode.split(Regex("@"))
                when {
                    tokens.contains("6") -> getStringById(R.string.robot_dust_bag_full)
                    else -> ""
                }
            }
            // 双击单击及其禁用状态
            "singleClick" -> getSingleClickDescription(device?.enumDeviceType)
            "doubleClick" -> {
                // A disabled double click overrides the device-specific double-tap text;
                // isDoubleClickEnabled only consults the device for doubleClick events.
                if (!isDoubleClickEnabled(trigger, device)) getStringById(R.string.smart_action_double_click_disabled)
                else getDoubleClickDescription(device?.enumDeviceType)
            }
            "rotation" -> {
                // No rotate_deg parameter gives a null direction, which maps to "".
                when (trigger.getRotateDirection()) {
                    EnumRotateDirection.CLOCKWISE -> getStringById(R.string.smart_trigger_rotate_clockwise_full_title)
                    EnumRotateDirection.ANTICLOCKWISE -> getStringById(R.string.smart_trigger_rotate_anticlockwise_full_title)
                    else -> ""
                }
            }
            "deliverPackageDetected" -> getStringById(R.string.notification_package_delivery_detected_title)
            "pickUpPackageDetected" -> getStringById(R.string.notification_package_pickup_detected_title)
            else -> ""
        }
    }

    /**
     * Only the first matching device-kind branch is taken, so a device that is both a Tapo plug
     * and a hub is described by on/off. A null device gives "".
     */
    private fun getStateDescription(
        stateReported: SmartThingStateReported,
        trigger: SmartThingTrigger?,
        device: BaseALIoTDevice?
    ): String {
        when {
            device == null -> {
                return ""
            }
            device.isTapoPlug || device.isTapoBulb -> {
                return getOnOffDescription(trigger)
            }
            device.isHub -> {
                return getHubDescription(stateReported)
            }
            device.isTapoSensor -> {
                // Sensors that do not support temperature and humidity get "" whatever their
                // reported state.
                return if (TemperatureUtils.supportsTempAndHumidity(device))
                    getSensorDescription(stateReported)
                else ""
            }
            // An energy device that is neither an E100 nor a KE110 still ends this when without
            // trying later branches, so the method returns "" at its end.
            device.isTapoProtocolEnergy -> {
                if (TrvUtils.isEnergyE100Device(device)) {
                    return getInsideTemperatureDescription(stateReported)
                } else if (KasaTrvHelper.isKe110Device(device)) {
                    return getSensorDescription(stateReported)
                }
            }
            device.isRobot -> {
                return getRobotDescription(stateReported)
            }
            // Fallback group: these devices are described only by on/off state, through
            // isTriggerOn and isTriggerOff.
            DeviceTypeChecker.isSmartSupported(device) ||
                    device.isKasaBulb ||
                    device.isTapoRemodelKasaPlug ||
                    device.isTapoRemodelKasaSwitch -> {
                return getOnOffDescription(trigger)
            }
        }
        return ""
    }

    /**
     * Only the first state in the list is examined. It must have key "on", BOOL type, EQ operator
     * and the exact data "true"; "True" does not match. A null trigger or empty list gives false.
     */
    @JvmStatic
    fun isTriggerOn(trigger: SmartThingTrigger?): Boolean {
        if (trigger == null) {
            return false
        }
        val state = trigger.stateReported?.stateList?.firstOrNull()
        return state?.key == "on" &&
                state.dataType == StateValueDataType.BOOL &&
                state.op == StateOperator.EQ &&
                state.value?.data == "true"
    }

    @JvmStatic
    fun isTriggerOff(trigger: SmartThingTrigger?): Boolean {
        if (trigger == null) {
            return false
        }
        val state = trigger.stateReported?.stateList?.firstOrNull()
        return state?.key == "on" &&
                state.dataType == StateValueDataType.BOOL &&
                state.op == StateOperator.EQ &&
                state.value?.data == "false"
    }

    /**
     * 是否处于告警状态
     */
    fun isTriggerInAlarm(trigger: SmartThingTrigger?): Boolean {
        // Unlike the on/off checks, the alarm check searches every state for "in_alarm", not just
        // the first.
        return isInAlarm(trigger?.stateReported)
    }

    /**
     * 双击是否启用
     * @param device 目标设备
     * @param trigger 智能触发对象
     * @return 如果 trigger 或 device 为 null、或 trigger 不为双击类型、或双击已启用，则返回 true。
     *         如果双击已被禁用则返回 false
     */
    @JvmStatic
    fun isDoubleClickEnabled(trigger: SmartThingTrigger?, device: BaseALIoTDevice?): Boolean {
        // A null trigger, a null device, or any event other than doubleClick counts as enabled;
        // only doubleClick triggers query the device.
        if (trigger == null) {
            return true
        }
        if (device == null) {
            return true
        }
        if (trigger.event?.name == EVENT_NAME_DOUBLE_CLICK){
            return isDoubleClickEventEnabled(device.deviceIdMD5)
        }
        return true
    }

    /**
     * 双击是否启用
     * @param deviceIdMD5 目标设备
     * @return DoubleClickInfoBean.enable 为 true 时返回 true。如果设备不支持双击或双击已被禁用则返回 false
     */
    fun isDoubleClickEventEnabled(deviceIdMD5: String) : Boolean {
        // Starts false, so a device without the double-click component, or a null state value,
        // reports disabled. The current state is read twice, once for the log and once for the
        // result.
        var isEnable = false
        if (DeviceCapabilities.supportsComponentById(deviceIdMD5, EnumIoTComponent.DOUBLE_CLICK)) {
            val doubleClickController = IoTRepositoryFactory.getThingService(deviceIdMD5)
            AppLog.logAlert("Smart", "isDoubleClickEventEnabled: ${doubleClickController.observeState().value?.enable}")
            isEnable = doubleClickController.observeState().value?.enable == true
        }
        return isEnable
    }

    @JvmStatic
    fun isSmartSingleClick(trigger: SmartThingTrigger?): Boolean {
        if (trigger == null) {
            return false
        }
        return trigger.event?.name == EVENT_NAME_SMART_SINGLE_CLICK
    }

    /**
     * Builds the single on=true condition that isTriggerOn recognizes, so the two round-trip.
     */
    @JvmStatic
    fun createTurnOnReported() : SmartThingStateReported {
        val state = SmartThingTriggerState()
        state.key = "on"
        state.dataType = StateValueDataType.BOOL
        state.op = StateOperator.EQ
        state.value = SmartThingTriggerStateValue("true")
        return SmartThingStateReported().apply {
            this.stateList = mutableListOf(state)
        }
    }

    /**
     * Builds the single on=false condition that isTriggerOff recognizes.
     */
    @JvmStatic
    fun createTurnOffReported() : SmartThingStateReported {
        val state = SmartThingTriggerState()
        state.key = "on"
        state.dataType = StateValueDataType.BOOL
        state.op = StateOperator.EQ
        state.value = SmartThingTriggerStateValue("false")
        return SmartThingStateReported().apply {
            this.stateList = mutableListOf(state)
        }
    }

    /**
     * 创建默认的 SmartPendingConfig 配置
     * @return SmartPendingConfig(5, 0) 实例
     */
    fun createDefaultPendingConfig() : SmartPendingConfig {
        return SmartPendingConfig(5, 0)
    }

    /**
     * 创建温度单位条件
     */
    fun createTempUnitState(tempUnit: EnumTemperatureUnit): SmartThingTriggerState {
        // Uses the "temp_unit" key, the same one that hasTemperature, getTemperatureUnit and the
        // inside-temperature text look for.
        val state = SmartThingTriggerState()
        state.value = SmartThingTriggerStateValue(tempUnit.value)
        state.dataType = StateValueDataType.STRING
        state.op = StateOperator.EQ
        state.key = "temp_unit"
        return state
    }

    /**
     * Needs a state list of exactly two entries containing "current_temp" and "temp_unit". For
     * [current_temp GT "20", temp_unit], it gives the above-temperature text with 20 formatted in
     * that unit. A list of any other size, a missing key or an operator other than GT or LT gives
     * "". Non-integer data is formatted as 0.
     */
    @JvmStatic
    fun getInsideTemperatureDescription(report: SmartThingStateReported?): String {
        return report?.stateList?.takeIf { it.size == 2 }?.let { list ->
            val curTemp = list.firstOrNull { it.key == "current_temp" } ?: return@let ""
            val tempUnit = list.firstOrNull { it.key == "temp_unit" } ?: return@let ""
            val temp = TrvUtils.formatIntTemperature(curTemp.value?.data?.toIntOrNull() ?: 0, tempUnit.value?.data)
            when (curTemp.op) {
                StateOperator.GT -> getFormattedString(R.string.smart_trigger_inside_temperature_above_desc, temp)
                StateOperator.LT -> getFormattedString(R.string.smart_trigger_inside_temperature_below_desc, temp)
                else -> ""
            }
        } ?: ""
    }

    /**
     * An enabled event keeps its own text. Otherwise the provider decides: true gives the
     * not-applied-to-device hint and false gives the subscription-expired hint.
     */
    private fun withCareStatus(trigger: SmartThingTrigger?, device: BaseALIoTDevice?, eventDesc: String, careStatusProvider: CareStatusProvider): String {
        return if (isEventEnabledForCamera(trigger, device)) {
            eventDesc
        } else {
            if (careStatusProvider.isCareApplied()) {
                getStringById(R.string.smart_action_tapo_care_not_applied_to_device_hint)
            } else {
                getStringById(R.string.smart_action_tapo_care_subscription_expired_hint)
            }
        }
    }

    /**
     * Hubs are described only when in alarm; any other hub state gives "".
     */
    private fun getHubDescription(stateReported: SmartThingStateReported): String {
        return when {
            isInAlarm(stateReported) -> getStringById(R.string.smart_trigger_ring_triggered)
            else -> ""
        }
    }

    /**
     * On is tested before off; a trigger matching neither gives "".
     */
    private fun getOnOffDescription(trigger: SmartThingTrigger?): String {
        return when {
            isTriggerOn(trigger) -> getStringById(R.string.smart_action_device_turn_on)
            isTriggerOff(trigger) -> getStringById(R.string.smart_action_device_turn_off)
            else -> ""
        }
    }

    /**
     * Tapo switches and remodelled Kasa switches get switch-specific wording; any other type,
     * including null, gets the generic single-tap text.
     */
    @JvmStatic
    fun getSingleClickDescription(deviceType: EnumDeviceType?): String {
        return if (deviceType == EnumDeviceType.TAPO_SWITCH || deviceType == EnumDeviceType.TAPO_REMODEL_KASA_SWITCH) {
            getStringById(R.string.smart_trigger_single_tap_switch)
        } else {
            getStringById(R.string.smart_trigger_single_tap)
        }
    }

    @JvmStatic
    fun getDoubleClickDescription(deviceType: EnumDeviceType?): String {
        return if (deviceType == EnumDeviceType.TAPO_SWITCH || deviceType == EnumDeviceType.TAPO_REMODEL_KASA_SWITCH) {
            getStringById(R.string.smart_trigger_double_tap_switch)
        } else {
            getStringById(R.string.smart_trigger_double_tap)
        }
    }

    /**
     * Only a rotation event's "rotate_deg" parameter decides the direction. Exactly "0" with LT
     * means anticlockwise, and anything else means clockwise, so "0" with GT or "90" with LT are
     * both clockwise. A null trigger, another event or a missing parameter gives null.
     */
    @JvmStatic
    fun SmartThingTrigger?.getRotateDirection(): EnumRotateDirection? {
        if (this == null) {
            return null
        }
        val direction = when {
            event?.name == EVENT_NAME_ROTATION -> {
                event?.paramList?.firstOrNull { it.key == "rotate_deg" }?.let {
                    if (it.value?.data == "0" && it.op == StateOperator.LT) {
                        EnumRotateDirection.ANTICLOCKWISE
                    } else {
                        EnumRotateDirection.CLOCKWISE
                    }
                }
            }

            else -> null
        }
        return direction
    }

    /**
     * Walks every state and overwrites the result on each match, so the last match wins. vacStatus
     * followed by errorCode "1@10" ends with the side-brush text. Codes that are not handled leave
     * the previous text unchanged.
     */
    private fun getRobotDescription(stateReported: SmartThingStateReported?) : String {
        var description = ""
        stateReported?.stateList?.let {
            for (state in it) {
                when (state.key) {
                    "vacStatus" -> {
                        description = getStringById(R.string.robot_start_cleaning)
                    }

                    "errorCode" -> {
                        // A state with null data is skipped and the loop moves on to the next
                        // state.
                        val errorCodes = state.value.data ?: continue
                        for (code in errorCodes.split(Regex("@"))) {
                            when (code) {
                                "1" -> {
                                    description = getStringById(R.string.robot_main_wheel_is_stuck)
                                }
                                "10" -> {
                                    description = getStringById(R.string.robot_side_brush_exception)
                                }
                                "11" -> {
                                    description = getStringById(R.string.robot_main_brush_exception)
                                }
                                else -> {
                                    // ignore
                                }
                            }
                        }
                    }

                    else -> {
                        // ignore
                    }
                }
            }

        }
        return description
    }

    /**
     * Strings are resolved through the application context when the call is made, so they follow
     * the locale in effect at that moment.
     */
    private fun getStringById(stringId: Int): String {
        return AppContext.context.getString(stringId)
    }

    private fun getFormattedString(stringId: Int, vararg formatArgs: Any): String {
        return AppContext.context.getString(stringId, *formatArgs)
    }


    /**
     * Null input or a non-camera device counts as enabled, and so does a camera trigger with no
     * event name. Only then is the event name checked against the device's id.
     */
    @JvmStatic
    fun isEventEnabledForCamera(trigger: SmartThingTrigger?, device: BaseALIoTDevice?): Boolean {
        if (trigger == null || device == null || !device.isCamera()) {
            return true
        }
        val name = trigger.event?.name?:return true
        return GroupUtils.isEnabledForDevice(name, device.deviceIdMD5)
    }

    /**
     * Uses the first "in_alarm" state. parseBoolean accepts "true" in any letter case, and
     * anything else, including null data, gives false. No such state also gives false.
     */
    private fun isInAlarm(stateReported: SmartThingStateReported?): Boolean {
        stateReported?.stateList?.firstOrNull { it.key == "in_alarm" }?.let {
            return it.value != null && java.lang.Boolean.parseBoolean(it.value?.data)
        }
        return false
    }

    /**
     * Temperature takes priority over humidity when both are present. The temperature is shown as
     * an Int when it parses as one, otherwise as a Float, so "21" shows as 21 and "21.5" as 21.5,
     * each followed by the unit text.
     */
    private fun getSensorDescription(stateReported: SmartThingStateReported?): String {
        if (stateReported == null) {
            return ""
        }
        val stateList = stateReported.stateList
        return if (hasTemperature(stateReported)) {
            val tempUnit = stateList?.firstOrNull { it.key == "temp_unit" }
            val unit = EnumTemperatureUnit.fromValue(tempUnit?.value?.data)
            stateList?.firstOrNull { it.key == "current_temp" }?.let {
                val temperature = it.value?.data?.toIntOrNull() ?: it.value?.data?.toFloatOrNull()
                when (it.op) {
                    StateOperator.GT ->
                        getFormattedString(R.string.smart_trigger_temperature_over_desc, "${temperature}${unit.unitText}")

                    StateOperator.LT ->
                        getFormattedString(R.string.smart_trigger_temperature_below_desc, "${temperature}${unit.unitText}")

                    else -> ""
                }
            } ?: ""
        } else if (hasHumidity(stateReported)) {
            // Humidity is shown as an integer followed by "%", so "60" with GT gives the
            // over-humidity text with "60%".
            stateList?.firstOrNull { it.key == "current_humidity" }?.let {
                val humidity = it.value?.data?.toIntOrNull()
                when (it.op) {
                    StateOperator.GT -> getFormattedString(R.string.smart_trigger_humidity_over_desc, "${humidity}%")
                    StateOperator.LT -> getFormattedString(R.string.smart_trigger_humidity_below_desc, "${humidity}%")
                    else -> ""
                }
            } ?: ""
        } else {
            ""
        }
    }

    @JvmStatic
    fun hasTemperature(stateReported: SmartThingStateReported?): Boolean {
        stateReported?.stateList?.let {
            if (it.none { state -> state.key == "current_temp" }) return false
            return it.any { state -> state.key == "temp_unit" }
        }
        return false
    }

    @JvmStatic
    fun hasHumidity(stateReported: SmartThingStateReported?): Boolean {
        stateReported?.stateList?.let {
            return it.any { state -> state.key == "current_humidity" }
        }
        return false
    }

    /**
     * The comparison is strict, and the units must be equal because no conversion is done. With a
     * trigger of GT 25, a current 25.0 gives false and 25.5 gives true. A different unit, an
     * unparsable threshold or an operator other than GT or LT gives false.
     */
    @JvmStatic
    fun isTemperatureTriggered(
        trigger: SmartThingTrigger?,
        currentTemperature: Float,
        curTempUnit: EnumTemperatureUnit
    ): Boolean {
        val stateReported = trigger?.stateReported ?: return false
        if (!hasTemperature(stateReported)) {
            return false
        }
        val triggerTemperature = stateReported.getCurrentTemperature() ?: return false
        val triggerTempUnit = stateReported.getTemperatureUnit() ?: return false
        when (stateReported.getStateOperator("current_temp") ?: return false) {
            StateOperator.GT -> {
                if (curTempUnit == triggerTempUnit && currentTemperature > triggerTemperature) {
                    return true
                }
            }

            StateOperator.LT -> {
                if (curTempUnit == triggerTempUnit && currentTemperature < triggerTemperature) {
                    return true
                }
            }

            else -> return false
        }
        return false
    }

    /**
     * Compares strictly with no unit involved; with LT 40, a current 39.9 gives true and 40 gives
     * false.
     */
    @JvmStatic
    fun isHumidityTriggered(trigger: SmartThingTrigger?, currentHumidity: Float): Boolean {
        val stateReported = trigger?.stateReported ?: return false
        if (!hasHumidity(stateReported)) {
            return false
        }
        val triggerHumidity = stateReported.getHumidityValue() ?: return false
        when (stateReported.getStateOperator("current_humidity") ?: return false) {
            StateOperator.GT -> {
                if (currentHumidity > triggerHumidity) {
                    return true
                }
            }

            StateOperator.LT -> {
                if (currentHumidity < triggerHumidity) {
                    return true
                }
            }

            else -> return false
        }
        return false
    }

    /**
     * Uses the first state with the key; missing or non-numeric data gives null, which makes the
     * trigger checks return false.
     */
    fun SmartThingStateReported?.getCurrentTemperature(): Float? {
        return this?.stateList?.firstOrNull { it.key == "current_temp" }?.value?.data?.toFloatOrNull()
    }

    fun SmartThingStateReported?.getHumidityValue(): Float? {
        return this?.stateList?.firstOrNull { it.key == "current_humidity" }?.value?.data?.toFloatOrNull()
    }

    /**
     * Null data gives null without calling fromValue.
     */
    fun SmartThingStateReported?.getTemperatureUnit(): EnumTemperatureUnit? {
        return this?.stateList?.firstOrNull { it.key == "temp_unit" }?.value?.data?.let {
            EnumTemperatureUnit.fromValue(it)
        }
    }

    /**
     * Returns the operator of the first state with the given key, so the trigger checks read the
     * operator from the same entry that holds the threshold.
     */
    fun SmartThingStateReported?.getStateOperator(key: String): StateOperator? {
        return this?.stateList?.firstOrNull { it.key == key }?.op
    }

    /**
     * The literal names in getEventDescription's when must stay equal to these constants, or the
     * click and rotation checks will disagree with the text chosen there.
     */
    private const val EVENT_NAME_DOUBLE_CLICK: String = "doubleClick"
    private const val EVENT_NAME_SMART_SINGLE_CLICK: String = "smartSingleClick"
    private const val EVENT_NAME_ROTATION: String = "rotation"
}
