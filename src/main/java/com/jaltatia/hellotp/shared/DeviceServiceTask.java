package com.jaltatia.hellotp.shared;

/**
 * Device-side tasks; band-specific variants split the single action names of
 * DeviceManagerNotification.
 */
public enum DeviceServiceTask {
	// log in sequence
	LOGIN,
	// log out sequence
	LOGOUT,
    // set login credentials
    SET_LOGIN_CREDENTIALS,
	// discover Wi-Fi host by 2G channel
	DISCOVER_WIFI_2G_HOST,
	// discover Wi-Fi host by 5G channel
	DISCOVER_WIFI_5G_HOST,
	// set Wi-Fi uplink
	SET_WIFI_2G_UPLINK,
	/**
	 * Same as above, for the 5G band.
	 */
	SET_WIFI_5G_UPLINK,
	// set Wi-Fi downlink
	SET_WIFI_2G_DOWNLINK,
	/**
	 * Same as above, for the 5G band.
	 */
	SET_WIFI_5G_DOWNLINK,
	// set uplink wep security
	SET_UPLINK_2G_WEP,
	/**
	 * Same as above, for the 5G band.
	 */
	SET_UPLINK_5G_WEP,
	// set uplink ON or OFF
	SET_UPLINK_ONOFF,
	// set downlink wep security
	SET_DOWNLINK_2G_WEP,
	/**
	 * Same as above, for the 5G band.
	 */
	SET_DOWNLINK_5G_WEP,
	// set downlink ON or OFF
	SET_DOWNLINK_ONOFF,
	// apply settings
	APPLY_CONFIG,
    // get RSSI for 2G uplink
    GET_UPLINK_RSSI_2G,
    // get RSSI for 5G uplink
    GET_UPLINK_RSSI_5G,
    // get RSSI for all uplinks
    GET_UPLINK_RSSI_ALL,
	// get uplink info
	GET_UPLINK_INFO,
	// get downlink
	GET_DOWNLINK_INFO,
	// get client list
	GET_CLIENT_LIST,
	// get device name
	GET_DEVICE_NAME,
	// set device name
	SET_DEVICE_NAME,
	// set led ON or OFF
	SET_LED_ON,
    /**
     * LED on and off are separate tasks rather than one task with a flag.
     */
    SET_LED_OFF,
	// factory restore device
	FACTORY_RESTORE,
	// get device info
	GET_DEVICE_INFO,
	// enable access control
	ENABLE_ACCESS_CONTROL,
	// get access control setting
	GET_ACCESS_CONTROL_SETTING,
	// block specified client
	ACCESS_CONTROL_BLOCK,
	// unblock specified client
	ACCESS_CONTROL_UNBLOCK,
	// set time zone
	SET_TIMEZONE,
	// unblock all clients
	UNBLOCK_ALL_CLIENTS,
    // reset Wi-Fi uplink setting into default
    RESET_UPLINK_SETTING,
    // reset Wi-Fi downlink setting into default
    RESET_DOWNLINK_SETTING,
    // start uplink scan
    START_UPLINK_SCAN,
    // get access control list
    GET_ACCESS_CONTROL_LIST,
}
