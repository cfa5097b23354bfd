package com.jaltatia.hellotp.shared;

/**
 * Steps within a larger task; TASK_DONE marks the end of a sequence.
 */
public enum SubTaskEnum {
    // connect to specified SSID
	CONNECT_TO_HOST,
    // connect to specified SSID after configuration
    CONNECT_TO_HOST_AFTER_CONFIG,
    // connect to AP mode
    CONNECT_TO_AP,
    // connect to any new host found
    CONNECT_TO_ANY_NEW_DEVICE,
    // wait for Wi-Fi reconnecting
    WAIT_FOR_WIFI_RECONNECT,
    // add specified Wi-Fi configuration
    ADD_WIFI_CONFIGURATION,
    // enable all the Wi-Fi configurations
    ENABLE_ALL_WIFI_CONFIGURATION,
    // reset Wi-Fi interface
    RESET_WIFI_INTERFACE,
    // direct host adding dialog
    DISCOVER_DIRECT_HOST,
    // nearby host adding dialog
    DISCOVER_NEARBY_HOST,
    // nearby range extender adding dialog
    DISCOVER_NEARBY_RE_HOST,
	/**
	 * Discovery steps run from the app or per band.
	 */
	DISCOVER_APP_WIFI_HOST,
	DISCOVER_WIFI_2G_HOSTS,
	DISCOVER_WIFI_5G_HOSTS,
	DISCOVER_SMART_PLUGS,
	ENABLE_WIFI,
	// RE task
	GET_NETWORK_INFO,
	GET_NETWORK_RSSI,
	GET_UPLINK_INFO,
	GET_UPLINK_RSSI_ALL,
	GET_DOWNLINK_INFO,
	GET_CLIENT_LIST,
    GET_DEVICE_NAME,
	GET_DEVICE_INFO,
	GET_ACCESS_CONTROL_SETTING,
	GET_ACCESS_CONTROL_LIST,
	/**
	 * Settings steps; band-specific ones come in 2G and 5G pairs.
	 */
	SET_CREDENTIAL,
	SET_2G_UPLINK,
	SET_5G_UPLINK,
	SET_2G_DOWNLINK,
	SET_5G_DOWNLINK,
    SET_2G_UPLINK_WEP,
    SET_5G_UPLINK_WEP,
    SET_2G_DOWNLINK_WEP,
    SET_5G_DOWNLINK_WEP,
	SET_2G_UPLINK_ONOFF,
	SET_5G_UPLINK_ONOFF,
	SET_2G_DOWNLINK_ONOFF,
	SET_5G_DOWNLINK_ONOFF,
	SET_ADMIN_PASSWORD,
    SET_DEVICE_NAME,
    SET_LED_ON,
    SET_LED_OFF,
    SET_TIMEZONE,
    // set the apply config timestamp
    SET_APPLY_CONFIG_TIMESTAMP,
	/**
	 * Session and control steps.
	 */
	LOGIN,
	LOGOUT,
	ENABLE_ACCESS_CONTROL,
	APPLY_CONFIG,
	BLOCK_CLIENT,
	UNBLOCK_CLIENT,
	FACTORY_RESTORE,
    UNBLOCK_ALL_CLIENTS,
    RESET_UPLINK_SETTING,
    RESET_DOWNLINK_SETTING,
    START_UPLINK_SCAN,
    SLEEP,
	TASK_DONE
}
