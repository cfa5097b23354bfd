package com.jaltatia.hellotp.shared;

/**
 * Tasks run on the app side; many have a matching action name in AppManagerNotification, so adding
 * one usually means adding both.
 */
public enum AppServiceTask {
    // discover directly connected Wi-Fi host
    DISCOVER_DIRECT_HOST,
    // discover nearby Wi-Fi hosts
    DISCOVER_NEARBY_HOST,
    // discover nearby Wi-Fi range extenders
    DISCOVER_NEARBY_RE_HOST,
    // discover Wi-Fi hosts in App side
    DISCOVER_WIFI_HOST,
    // discover smart plugs
    DISCOVER_SMART_PLUGS,
    // add device onboarding test service task
    ONBOARDING_TEST,
    // add device onboarding service task
    ONBOARDING_REQ,
    // add smart plug onboarding service task
    ONBOARDING_SP_REQ,
    // cancel device onboarding service task
    ONBOARDING_CANCEL,
    // add specified Wi-Fi configuration
    ADD_WIFI_CONFIGURATION,
    // connect to specified Wi-Fi host
    CONNECT_TO_HOST,
    // connect to soft AP
    CONNECT_TO_AP,
    // connect to any new device found
    CONNECT_TO_ANY_NEW_DEVICE,
    // connect to specified Wi-Fi host, retry if necessary
    CONNECT_TO_HOST_RETRY,
    // wait for Wi-Fi reconnecting
    WAIT_FOR_WIFI_RECONNECT,
    // enable all the Wi-Fi configurations
    ENABLE_ALL_WIFI_CONFIGURATION,
    // enable Wi-Fi if disabled
    ENABLE_WIFI,
    /**
     * Reset the phone's Wi-Fi interface.
     */
    RESET_WIFI_INTERFACE,
    // sleep
    SLEEP,
}
