package com.jaltatia.hellotp.shared;

/**
 * Top-level user tasks, each carried out through SubTaskEnum steps.
 */
public enum TaskEnum {
    // connect to new RE
	CONNECT_TO_NEW_RE,
    // connect to new host
    CONNECT_TO_NEW_HOST,
    // connect to range extender
    CONNECT_TO_RANGE_EXTENDER,
    /**
     * Quick setup steps for a range extender.
     */
    INIT_QUICK_SETUP_RE,
    QUICK_SETUP_RE,
    QUICK_SETUP_RE_BASE,
    // finish quick setup on smart plug
    FINISH_QUICK_SETUP_SP,
	TURN_ON_WIFI,
	GET_AVAILABLE_WIFI_HOST,
	GET_RE_INFO,
	GET_ACCESS_CONTROL_INFO,
	GET_DEVICE_RSSI,
	GET_WIFI_HOST,
	GET_NETWORK_DETAILS_INFO,
	SETTINGS,
	LOGIN,
	LOGOUT,
	CHANGE_DEVICE_NAME,
	SET_CREDENTIAL,
	BLOCK_CLIENT,
	UNBLOCK_CLIENT,
	TURN_LED_ONOFF,
	TURN_DOWNLINK_ONOFF,
    // do device discovery
    DO_DEVICE_DISCOVERY,
	SET_TIME_ZONE,
	/**
	 * A task not covered by the fixed kinds above.
	 */
	CUSTOM_TASK,
	
}
