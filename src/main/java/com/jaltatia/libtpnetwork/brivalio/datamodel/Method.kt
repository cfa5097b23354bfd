/*
 * Lists the remote method names the client can call. Each constant holds in value the exact string
 * the device expects. Blank lines split the entries into four groups, but the grouping has no
 * effect beyond declaration order and ordinal. Code that builds a request must send value, not the
 * constant's name, because the two differ in case and often in wording.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

enum class Method(val value: String) {
    /**
     * Its wire name, multipleRequest, matches the MultipleRequest wrapper in this package, which
     * holds a list of Request entries.
     */
    MULTIPLE_REQUEST("multipleRequest"),

    LOGIN("login"),
    HEART_BEAT("heartBeat"),
    CLOSE_DEVICE_BLE("closeDeviceBLE"),

    GET_QS_COMPONENT_LIST("getQsComponentList"),
    SET_LANGUAGE("setLanguage"),
    /**
     * The wire string names wireless scan info, not an access point list, so searching device logs
     * by the constant's wording will not find it.
     */
    SCAN_AP_LIST("getWirelessScanInfo"),
    SET_QUICK_SETUP_INFO("setQuickSetupInfo"),
    SET_QUICK_SETUP_EXTRA_INFO("setQuickSetupExtraInfo"),
    GET_CONNECT_STATUS("getConnectStatus"),
    GET_INHERIT_INFO("getInheritInfo"),
    SET_INHERIT_INFO("setInheritInfo"),
    GET_COMPONENT_LIST("getComponentList"),
    GET_DEVICE_INFO("getDeviceInfo"),
    SET_DEVICE_INFO("setDeviceInfo"),
    GET_DEVICE_TIME("getDeviceTime"),
    SET_DEVICE_TIME("setDeviceTime"),
    GET_WIRELESS_CONNECTED_LIST("getWirelessConnectedList"),
    SET_LED_INFO("setLedInfo"),
    GET_LED_INFO("getLedInfo"),
    SET_VOLUME("setVolume"),
    GET_VOLUME("getVolume"),
    GET_CHILD_LOCK_INFO("getChildLockInfo"),
    SET_CHILD_LOCK_INFO("setChildLockInfo"),
    GET_CARPET_CLEAN("getCarpetClean"),
    SET_CARPET_CLEAN("setCarpetClean"),
    GET_CONSUMABLES_INFO("getConsumablesInfo"),
    RESET_CONSUMABLES_TIME("resetConsumablesTime"),
    PLAY_POSITION_AUDIO("playPositionAudio"),
    PLAY_SELECT_AUDIO("playSelectAudio"),
    PLAY_TEST_AUDIO("playTestAudio"),
    SET_DO_NOT_DISTURB("setDoNotDisturb"),
    GET_DO_NOT_DISTURB("getDoNotDisturb"),
    /**
     * Both auto emptying constants map to the AutoDustCollection strings, which differ from the
     * separate DustCollectionInfo pair below.
     */
    GET_AUTO_EMPTYING("getAutoDustCollection"),
    SET_AUTO_EMPTYING("setAutoDustCollection"),
    SET_DUST_COLLECTION_INFO("setDustCollectionInfo"),
    GET_DUST_COLLECTION_INFO("getDustCollectionInfo"),
    DEVICE_REBOOT("deviceReboot"),
    DEVICE_RESET("deviceReset"),
    GET_AREA_UNIT("getAreaUnit"),
    SET_AREA_UNIT("setAreaUnit"),
    GET_WIRELESS_CONNECTED_STATUS("getWirelessConnectedStatus"),
    DEL_WIRELESS_CONNECTED_ITEM("delWirelessConnectedItem"),
    SET_VOICE_LANGUAGE("setVoiceLanguage"),
    GET_SUPPORT_VOICE_LANGUAGE("getSupportVoiceLanguage"),
    GET_VOICE_DOWNLOAD_STATE("getVoiceDownloadState"),
    GET_CURRENT_VOICE_LANGUAGE("getCurrentVoiceLanguage"),
    ADD_SCHEDULE_RULE("addScheduleRule"),
    EDIT_SCHEDULE_RULE("editScheduleRule"),
    GET_SCHEDULE_RULES("getScheduleRules"),
    REMOVE_SCHEDULE_RULES("removeScheduleRules"),

    GET_BATTERY_INFO("getBatteryInfo"),
    GET_VAC_STATUS("getVacStatus"),
    GET_CLEAN_STATUS("getCleanStatus"),
    GET_CLEAN_ATTR("getCleanAttr"),
    SET_CLEAN_ATTR("setCleanAttr"),
    GET_MOP_STATE("getMopState"),
    SWITCH_FAST_MAPPING("switchFastMapping"),
    SET_SWITCH_CLEAN("setSwitchClean"),
    GET_CLEAN_INFO("getCleanInfo"),
    GET_ROBOT_PAUSE_TIME("getRobotPauseTime"),
    SET_SWITCH_CHARGE("setSwitchCharge"),
    SET_SWITCH_DUST_COLLECTION("setSwitchDustCollection"),
    SET_ROBOT_PAUSE("setRobotPause"),
    GET_MAP_INFO("getMapInfo"),
    GET_MAP_DATA("getMapData"),
    GET_PATH_DATA("getPathData"),
    GET_AREA_INFO("getAreaInfo"),
    GET_UPDATE_MAP_DATA("getUpdateMapData"),
    START_UPDATE_MAP_DATA("startUpdateMapData"),
    GET_CLEAN_RECORDS("getCleanRecords"),
    /**
     * The wire string is singular while the constant is plural, so compare replies against value.
     */
    DELETE_CLEAN_RECORDS("deleteCleanRecord"),
    SET_CLEAN_RECORD("setCleanRecord"),
    GET_CLEAN_RECORD_EXTRA_INFO("getCleanRecordExtraInfo"),
    GET_POST_CLEAN_ATTR("getPoseCleanAttr"),
    SET_POST_CLEAN_ATTR("setPoseCleanAttr"),
    GET_LATEST_FIRMWARE("getLatestFirmware"),
    FIRMWARE_UPGRADE("firmwareUpgrade"),
    GET_FIRMWARE_UPGRADE_STATE("getFirmwareUpgradeState"),
    GET_AUTO_UPDATE_INFO("getAutoUpdateInfo"),
    SET_AUTO_UPDATE_INFO("setAutoUpdateInfo"),
    DIRECTION_CONTROL("directionControl"),
    SET_SWEEP_WALK("setSweepWalk"),
    GET_SWEEP_WALK("getSweepWalk"),
    GET_CUSTOMIZATION_RULES_INFO("getCustomizationRulesInfo"),
    GET_CUSTOMIZATION_RULE_DATA("getCustomizationRuleData"),
    ADD_CUSTOMIZATION_RULE("addCustomizationRule"),
    DEL_CUSTOMIZATION_RULE("delCustomizationRule"),
    SET_MAP_INFO("setMapInfo"),
    DELETE_MAP("deleteMap"),
    SET_AREA_INFO("setAreaInfo"),
    SET_AUTO_AREA_DATA("setAutoAreaData"),
    /**
     * These three carry a METHOD_ prefix and snake_case strings, unlike the camelCase strings of
     * every other entry.
     */
    METHOD_GET_CONNECT_CLOUD_STATE("get_connect_cloud_state"),
    METHOD_CONNECT_CLOUD("connect_cloud"),
    METHOD_ACCOUNT_SYNC("account_sync")
}
