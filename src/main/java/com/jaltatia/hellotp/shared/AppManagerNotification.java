package com.jaltatia.hellotp.shared;

/**
 * Notification and action names for the app-level Wi-Fi and onboarding work; several pair with
 * AppServiceTask constants of the same stem.
 */
public enum AppManagerNotification {
	// Wi-Fi network
	// Current connected Wi-Fi host updated:
	CONNECTED_HOST_CHANGED,
	// Current connected Wi-Fi host IP updated
	CONNECTED_HOST_IP_CHANGED,
	// Currently available sub-SSID host name list changed
	AP_NEW_LIST_CHANGED,

	// App service action names
	// connect to specified Wi-Fi host action
	CONNECT_TO_HOST_ACTION,
	// connect to specified AP
	CONNECT_TO_AP_ACTION,
    // connect to any new host found
    CONNECT_TO_ANY_NEW_HOST_ACTION,
    // connect to specified Wi-Fi host, retry if need
    CONNECT_TO_HOST_RETRY_ACTION,
    // wait for Wi-Fi reconnecting action
    WAIT_FOR_WIFI_RECONNECT_ACTION,
	// direct host adding dialog
	DISCOVER_DIRECT_HOST_ACTION,
    // nearby host adding dialog
    DISCOVER_NEARBY_HOST_ACTION,
    // nearby range extender adding dialog
    DISCOVER_NEARBY_RE_HOST_ACTION,
	// discover Wi-Fi hosts on App side
	DISCOVER_WIFI_HOST_ACTION,
	// discover smart plugs
	DISCOVER_SMART_PLUGS_ACTION,
	// test onboarding on App side
	ONBOARDING_TEST_ACTION,
	// start onboarding
	ONBOARDING_REQ_ACTION,
    // add specified Wi-Fi configuration
    ADD_WIFI_CONFIGURATION,
    // enable all the Wi-Fi configurations
    ENABLE_ALL_WIFI_CONFIGURATION,
    // enable Wi-Fi interface
    ENABLE_WIFI,
    // reset Wi-Fi interface
    RESET_WIFI_INTERFACE,
    // sleep
    SLEEP_ACTION,
}
