/*
 * Maps camera module and section name pairs to the reflection types that Gson should build from
 * each section's JSON, and wraps the Gson calls that do the building. Only the init block fills
 * the registry, through the private registerType overloads, so after the object is first used the
 * registry is only read. Callers ask getRawType for the type of a module and section, then pass
 * that type with the JSON to fromJson or fromJsonByWrapperGson. The fromJson calls use a default
 * Gson, and the fromJsonByWrapperGson calls use one that also has adapters registered for Wrapper
 * and Wrappers.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object TypeDispatcher {
    /**
     * Two-level registry: the outer key is a module's string value, the inner key is a section's
     * string value, and the value is the type to decode into. It is declared before the init
     * block, so Kotlin has created it by the time init fills it.
     */
    private val typeMap = mutableMapOf<String, MutableMap<String, Type>>()
    /**
     * Default Gson with no custom adapters, used by fromJson and toJson, so a Wrapper or Wrappers
     * inside the target gets none of the adapters that wrapperGson registers.
     */
    private val gson = Gson()
    /**
     * Besides the defaults, this Gson uses wrapperSerializer and wrapperDeserializer for Wrapper,
     * and wrapperListSerializer and wrapperListDeserializer for Wrappers. Each serializer and
     * deserializer is registered separately for the same class. Only fromJsonByWrapperGson reads
     * through it.
     */
    private val wrapperGson = GsonBuilder()
        .registerTypeAdapter(Wrapper::class.java, wrapperSerializer)
        .registerTypeAdapter(Wrapper::class.java, wrapperDeserializer)
        .registerTypeAdapter(Wrappers::class.java, wrapperListSerializer)
        .registerTypeAdapter(Wrappers::class.java, wrapperListDeserializer)
        .create()

    /**
     * Runs once, when the object is first accessed, so every lookup sees the full table. A module
     * may list many sections, and one type may serve many pairs, as DetectionBean does for the
     * DETECTION section of several detection modules.
     */
    init {
        registerType(Module.DEVICE_INFO, Section.BASIC_INFO, BasicInfo::class.java)
        registerType(Module.SYSTEM, Section.SYS, SystemInfo::class.java)
        registerType(Module.SYSTEM, Section.BASIC, Timezone::class.java)
        registerType(Module.SYSTEM, Section.USER_ID, VodUserId::class.java)
        registerType(Module.ON_BOARDING, Section.SCAN, WifiList::class.java)
        registerType(Module.ON_BOARDING, Section.CONNECT, ConnectResult::class.java)
        registerType(Module.ON_BOARDING, Section.GET_CONNECT_STATUS, ConnectStatus::class.java)
        registerType(Module.LED, Section.CONFIG, LedStatus::class.java)
        registerType(Module.OSD, Section.OSD_LOGO, OsdElement::class.java)
        registerType(Module.OSD, Section.OSD_DATE, OsdElement::class.java)
        registerType(Module.OSD, Section.OSD_WEEK, OsdElement::class.java)
        registerType(Module.OSD, Section.OSD_FONT, OsdFont::class.java)
        // Sections whose JSON is a list use a TypeToken subclass, because a plain Class cannot
        // carry the List and Map type arguments past erasure. Here Gson builds a list of maps from
        // name to OsdElement.
        registerType(Module.OSD, Section.OSD_LABEL_INFO, object : TypeToken<List<Map<String, OsdElement>>>(){}.type)
        registerType(Module.OSD, Section.OSD_LABEL, OsdElement::class.java)
        registerType(Module.HARD_DISK_MANAGE, Section.HARD_DISK_LOOP, HardDiskLoop::class.java)
        registerType(Module.HARD_DISK_MANAGE, Section.HARD_DISK_INFO, object : TypeToken<List<Map<String, HardDiskInfo>>>(){}.type)
        registerType(Module.HARD_DISK_MANAGE, Section.SHUTDOWN, Shutdown::class.java)
        registerType(Module.HARD_DISK_MANAGE, Section.DEVICE_LIST, MultiChildCameraSDCardInfos::class.java)
        registerType(Module.WLAN, Section.WLAN_DEFAULT_AP, DefaultAp::class.java)
        registerType(Module.MSG_PUSH, Section.MSG_PUSH_INFO, MsgPushInfo::class.java)
        registerType(Module.MSG_PUSH_PLAN, Section.MSG_PUSH_PLAN, MsgPushPlanInfo::class.java)
        registerType(Module.CERT, Section.CERT_MEDIA_ENCRYPT, MediaEncrypt::class.java)
        registerType(Module.CERT, Section.CERT_SERVER_PORT, StreamService::class.java)
        registerType(Module.CLOUD_STATUS, Section.CLOUD_BIND, BindStatus::class.java)
        registerType(Module.CLOUD_STATUS, Section.CLOUD_UNBIND, BindStatus::class.java)
        registerType(Module.LENS_MASK, Section.LENS_MASK_INFO, LensMaskInfo::class.java)
        registerType(Module.CLOUD_CONFIG, Section.UPGRADE_STATUS, FirmwareUpdateStatus::class.java)
        registerType(Module.PLAYBACK, Section.PLAYBACK_MONTHLY, object : TypeToken<List<Map<String, YearlyPlaybackItem>>>(){}.type)
        registerType(Module.PLAYBACK, Section.PLAYBACK_DAILY, object : TypeToken<List<Map<String, DailyPlaybackItem>>>(){}.type)
        registerType(Module.PLAYBACK, Section.PLAYBACK_SNAPSHOT_LIST, object : TypeToken<List<SnapshotPlaybackItem>>(){}.type)
        registerType(Module.IMAGE, Section.COMMON, Light::class.java)
        // JsonElement keeps the section as an untouched JSON tree, so the caller reads its fields
        // itself.
        registerType(Module.IMAGE, Section.SWITCH, JsonElement::class.java)
        registerType(Module.IMAGE, Section.LIGHT_FREQUENCY_CAPABILITY, LightFrequencyCapability::class.java)
        registerType(Module.IMAGE_CAPABILITY, Section.WHITE_LAMP, WhitelampCapability::class.java)
        registerType(Module.TIMING_REBOOT, Section.REBOOT, RebootInfo::class.java)
        registerType(Module.NETWORK, Section.WAN, Wan::class.java)
        registerType(Module.RECORD_PLAN, Section.CHN1_CHANNEL, RecordPlanInfo::class.java)
        registerType(Module.CLOUD_CONFIG, Section.NEW_FIRMWARE, NewFirmware::class.java)
        registerType(Module.MOTION_DETECTION, Section.MOTION_DET, MotionDetectConfig::class.java)
        registerType(Module.MOTION_DETECTION, Section.REGION_INFO, object : TypeToken<List<Map<String, MotionDetectRegion>>>(){}.type)
        registerType(Module.MOTOR, Section.MOVE, CloudTerraceMoveInfo::class.java)
        registerType(Module.PRESET, Section.SET_PRESET, CloudTerracePoint::class.java)
        registerType(Module.PRESET, Section.GOTO_PRESET, CloudTerraceResetInfo::class.java)
        registerType(Module.USER_MANAGEMENT, Section.THIRD_ACCOUNT, AccountInfo::class.java)
        registerType(Module.VIDEO, Section.VIDEO_MAIN, JsonElement::class.java)
        registerType(Module.VIDEO, Section.VIDEO_MINOR, JsonElement::class.java)
        registerType(Module.VIDEO, Section.SET_RESOLUTION, Resolution::class.java)
        // The section name VIDEO_MAIN also appears under Module.VIDEO, where it maps to
        // JsonElement, while here it maps to VideoCapability. The module key is what keeps the two
        // entries apart.
        registerType(Module.VIDEO_CAPABILITY, Section.VIDEO_MAIN, VideoCapability::class.java)
        registerType(Module.VIDEO_CAPABILITY, Section.VIDEO_MINOR, VideoCapability::class.java)
        // Gson decodes this section into a String, which works when the section is a JSON
        // primitive.
        registerType(Module.MOTOR, Section.MANUAL_CALI, String::class.java)
        registerType(Module.PRESET, Section.PRESET, MarkedPositionListInfo::class.java)
        registerType(Module.CLOUD_STATUS, Section.CLIENT_INFO, FirmwareUpdateInfo::class.java)
        registerType(Module.AUDIO_CONFIG, Section.MICROPHONE, MicroPhoneInfo::class.java)
        registerType(Module.AUDIO_CONFIG, Section.SPEAKER, SpeakerInfo::class.java)
        registerType(Module.AUDIO_CONFIG, Section.RECORD_AUDIO, RecordAudioInfo::class.java)
        registerType(Module.AUDIO_CONFIG, Section.SPEAKER_ALGO, SpeakerAlgo::class.java)
        registerType(Module.AUDIO_CONFIG, Section.MICROPHONE_ALGO, MicrophoneAlgo::class.java)
        registerType(Module.PLAYBACK, Section.CHECK_DETECT_EVENT_STATE, DetectEventState::class.java)
        registerType(Module.SYSTEM, Section.CLOCK_STATUS, ClockStatus::class.java)
        registerType(Module.CLOUD_CONFIG, Section.UPGRADE_INFO, LatestFirmwareInfo::class.java)
        registerType(Module.SYSTEM, Section.LAST_ALARM_INFO, LastAlarmInfo::class.java)
        registerType(Module.MOTOR, Section.CRUISE_STOP, String::class.java)
        registerType(Module.APP_COMPONENT, Section.APP_COMPONENT_LIST, CameraComponent::class.java)
        registerType(Module.COVER, Section.COVER, CoverConfig::class.java)
        registerType(Module.COVER, Section.REGION_INFO, object : TypeToken<List<Map<String, CoverConfigRegion>>>(){}.type)
        registerType(Module.TARGET_TRACK, Section.TARGET_TRACK_INFO, TargetTrackInfo::class.java)
        registerType(Module.SOUND_DETECTION, Section.BABY_CRYING_DETECTION, BabyCryingDetectionInfo::class.java)
        registerType(Module.SOUND_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.PEOPLE_DETECTION, Section.DETECTION, HumanRecognitionInfo::class.java)
        registerType(Module.PEOPLE_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.TAMPER_DETECTION, Section.TAMPER_DET, TamperDetectConfig::class.java)
        registerType(Module.INTRUSION_DETECTION, Section.DETECTION, DetectionInfo::class.java)
        registerType(Module.INTRUSION_DETECTION, Section.ARMING_SCHEDULE, ArmScheduleInfo::class.java)
        registerType(Module.INTRUSION_DETECTION, Section.REGION_INFO, object : TypeToken<List<Map<String, IntrusionDetectionRegion>>>(){}.type)
        registerType(Module.LINE_CROSSING_DETECTION, Section.DETECTION, DetectionInfo::class.java)
        registerType(Module.LINE_CROSSING_DETECTION, Section.ARMING_SCHEDULE, ArmScheduleInfo::class.java)
        registerType(Module.LINE_CROSSING_DETECTION, Section.REGION_INFO, object : TypeToken<List<Map<String, LineCrossingDetectionRegion>>>(){}.type)
        registerType(Module.SYSTEM, Section.DST, DstInfo::class.java)
        // In Kotlin, Boolean::class.java is the primitive boolean class, which Gson decodes from a
        // JSON true or false. The result reaches callers boxed, through the generic T.
        registerType(Module.PLAYBACK, Section.PLAYBACK_SNAPSHOT_ENABLE, Boolean::class.java)
        registerType(Module.PLAYBACK, Section.PLAYBACK_FILTER_ENABLE, Boolean::class.java)
        registerType(Module.IMAGE_CAPABILITY, Section.SUPPLEMENT_LAMP, NightVisionCapability::class.java)
        registerType(Module.SYSTEM, Section.RESET_WIFI_SUPPORTED, ResetSupportInfo::class.java)
        registerType(Module.AUTO_UPDATE, Section.COMMON, AutoUpdateInfo::class.java)
        registerType(Module.UPNPC, Section.UPNPC_INFO, UpnpInfo::class.java)
        registerType(Module.UPNPC, Section.UPNP_STATUS, object : TypeToken<List<UpnpStatus>>(){}.type)
        registerType(Module.UPNPC, Section.PUB_IP, PubIp::class.java)
        registerType(Module.UPNPC, Section.COMMUNICATE, UpnpCommStatus::class.java)
        registerType(Module.TAPO_CARE, Section.SERVICE_LIST, ServiceList::class.java)
        registerType(Module.BARK_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.BARK_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.MEOW_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.MEOW_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.GLASS_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.GLASS_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.ALARM_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.ALARM_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.EXPRESSION_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.HPR_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.VEHICLE_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.VEHICLE_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.PET_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.PET_DETECTION, Section.CAPABILITY, DetectionCapabilityBean::class.java)
        registerType(Module.IMAGE_CAPABILITY, Section.INFRARED_LAMP, InfLampTypeCapability::class.java)
        registerType(Module.PET_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.VEHICLE_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.BATTERY, Section.STATUS, BatteryStatus::class.java)
        registerType(Module.BATTERY, Section.CONFIG, BatteryConfig::class.java)
        registerType(Module.BATTERY, Section.POWER_SAVE, BatteryPowerSave::class.java)
        registerType(Module.BATTERY, Section.SHUTDOWN, Shutdown::class.java)
        registerType(Module.BATTERY, Section.CHARGING_PRIVACY_MODE, CommonStatus::class.java)
        registerType(Module.IMAGE_CAPABILITY, Section.DN_SWITCH_MODE, DnSwitchCapability::class.java)
        registerType(Module.IMAGE, Section.DN_SWITCH_MODE, DnSwitchModeConfig::class.java)
        registerType(Module.MSG_ALARM, Section.ALERT_TYPE, AlarmTypeList::class.java)
        registerType(Module.MSG_ALARM, Section.MSG_ALARM_TYPE, AlarmEventTypeInfo::class.java)
        registerType(Module.MSG_ALARM, Section.EMPTY, AlarmEventTypeInfo::class.java)
        registerType(Module.MSG_ALARM, Section.MSG_ALARM_INFO, Chn1MsgAlarmInfo::class.java)
        registerType(Module.MSG_ALARM, Section.ALARM_CAPABILITY, AlarmCapability::class.java)
        registerType(Module.MSG_ALARM, Section.USR_DEF_AUDIO, object : TypeToken<List<Map<String, UsrDefAudioFile>>>(){}.type)
        registerType(Module.MSG_ALARM_PLAN, Section.MSG_ALARM_PLAN, AlarmPlanInfo::class.java)
        registerType(Module.MSG_PUSH, Section.MSG_PUSH_EVENT, MsgPushEvent::class.java)
        registerType(Module.QUICK_RESP, Section.CAPABILITY, QuickRespCapability::class.java)
        registerType(Module.QUICK_RESP, Section.QUICK_RESP_AUDIO, object : TypeToken<List<Map<String, QuickRespItem>>>(){}.type)
        registerType(Module.WAKE_UP, Section.CONFIG, WakeUpConfig::class.java)
        registerType(Module.HUB_RING_PLAN, Section.CHNL_HUB_RING_PLAN, HubRingPlan::class.java)
        registerType(Module.ANTI_THEFT, Section.CONFIG, CommonStatus::class.java)
        registerType(Module.PACKAGE_DETECTION, Section.DETECTION, DetectionBean::class.java)
        registerType(Module.BATTERY, Section.BATTERY_USE_TIME, BatteryUseTime::class.java)
        registerType(Module.BATTERY, Section.CHARGING_MODE, ChargingMode::class.java)
    }

    /**
     * Converts the enum keys to their string values, so the registry holds only strings and
     * matches the String parameters of isValidModuleName and getRawType.
     */
    private fun registerType(module: Module, section: Section, type: Type) {
        registerType(module.value, section.value, type)
    }

    private fun registerType(module: String, section: String, type: Type) {
        // getOrPut creates the inner map, seeded with this pair, only the first time a module is
        // seen, and in that case the following assignment writes the same pair again. For a module
        // that is already present, the assignment adds the section or replaces a type registered
        // earlier for the same pair, so the last registration wins.
        typeMap.getOrPut(module) { mutableMapOf(section to type) }[section] = type
    }

    /**
     * Returns true when at least one section is registered for the module. It says nothing about
     * any particular section, so getRawType can still fall back to the generic map for a valid
     * module.
     */
    fun isValidModuleName(module: String): Boolean = typeMap.containsKey(module)

    // Unregistered module/section pairs fall back to a generic map type
    fun getRawType(module: String, section: String): Type =
        typeMap[module]?.get(section) ?: object : TypeToken<Map<String, Any>>() {}.type

    /**
     * Decodes with the default Gson into the given class. The Type overloads below, by contrast,
     * return whatever Gson builds, cast unchecked to the caller's T.
     */
    fun <T> fromJson(jsonElement: JsonElement, clazz: Class<T>) : T {
        return gson.fromJson(jsonElement, clazz)
    }

    /**
     * Takes types such as those from getRawType. The Type carries no T, so a caller who names the
     * wrong T only finds out through a ClassCastException when the value is used.
     */
    fun <T> fromJson(jsonElement: JsonElement, typeOfT: Type) : T {
        return gson.fromJson(jsonElement, typeOfT)
    }

    /**
     * Works like fromJson with a Type, but goes through wrapperGson, so any Wrapper or Wrappers in
     * the target type is read by the registered deserializers.
     */
    fun <T> fromJsonByWrapperGson(jsonElement: JsonElement, type: Type) : T {
        return wrapperGson.fromJson(jsonElement, type)
    }

    /**
     * Class-based variant of the wrapper-aware decoding above.
     */
    fun <T> fromJsonByWrapperGson(jsonElement: JsonElement, clazz: Class<T>) : T {
        return wrapperGson.fromJson(jsonElement, clazz)
    }

    /**
     * Parses JSON text rather than an already parsed tree, using the default Gson.
     */
    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /**
     * Serializes with the default Gson, not with the Wrapper and Wrappers serializers registered
     * on wrapperGson. A null obj yields the text "null".
     */
    fun toJson(obj: Any?): String = gson.toJson(obj)

}
