package com.jaltatia.hellotp.shared;

/**
 * Action names for device-side requests; each matches a DeviceServiceTask, though some actions fan
 * out to per-band tasks.
 */
public enum DeviceManagerNotification {
	// login and logout action
	LOGIN_ACTION,
	LOGOUT_ACTION,
    /**
     * Set the credentials used when logging in.
     */
    SET_LOGIN_CREDENTIALS_ACTION,
	// discover Wi-Fi host action by 2G channel
	DISCOVER_WIFI_2G_HOST_ACTION,
	// discover Wi-Fi host action by 5G channel
	DISCOVER_WIFI_5G_HOST_ACTION,
	// set Wi-Fi uplink action
	SET_WIFI_UPLINK_ACTION,
	// set Wi-Fi downlink action
	SET_WIFI_DOWNLINK_ACTION,
	// set uplink ON or OFF action
	SET_UPLINK_ONOFF_ACTION,
	// set downlink ON or OFF action
	SET_DOWNLINK_ONOFF_ACTION,
	// apply settings action
	APPLY_CONFIG_ACTION,
    // get RSSI for 2G uplink
    GET_UPLINK_RSSI_2G_ACTION,
    // get RSSI for 5G uplink
    GET_UPLINK_RSSI_5G_ACTION,
    // get RSSI for all uplink actions
    GET_UPLINK_RSSI_ALL_ACTION,
	// get uplink info action
	GET_UPLINK_INFO_ACTION,
	// get downlink action
	GET_DOWNLINK_INFO_ACTION,
	// get client list action
	GET_CLIENT_LIST_ACTION,
	// get device name action
	GET_DEVICE_NAME_ACTION,
	// set device name action
	SET_DEVICE_NAME_ACTION,
	// set led ON or OFF action
	SET_LED_ACTION,
	// factory restore device action
	FACTORY_RESTORE_ACTION,
	// get device info action
	GET_DEVICE_INFO_ACTION,
	// enable access control action
	ENABLE_ACCESS_CONTROL_ACTION,
	// get access control setting action
	GET_ACCESS_CONTROL_SETTING_ACTION,
	// block specified client action
	ACCESS_CONTROL_BLOCK_ACTION,
	// unblock specified client action
	ACCESS_CONTROL_UNBLOCK_ACTION,
	// set time zone action
	SET_TIMEZONE_ACTION,
	// unblock all clients action
	UNBLOCK_ALL_CLIENTS_ACTION,
    // reset Wi-Fi uplink setting into default
    RESET_UPLINK_SETTING_ACTION,
    // reset Wi-Fi downlink setting into default
    RESET_DOWNLINK_SETTING_ACTION,
    // start uplink scan action
    START_UPLINK_SCAN_ACTION,
	// get access control list action
	GET_ACCESS_CONTROL_LIST_ACTION,
}
