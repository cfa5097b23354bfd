package com.midetec.router.iotrouter.api;

/**
 * Holds the list of constants
 */
public class SOAPAction {

    /**
     * Namespace for all the SOAP actions
     */
    public static final String NAMESPACE = "http://tpra.tp-link.com/";
    /**
     * Action to reboot the device
     */
    public static final String REBOOT = NAMESPACE + "reboot";
    /**
     * Action to perform factory restore
     */
    public static final String FACTORY_RESTORE = NAMESPACE + "factory_restore";
    /**
     * Action to get device information
     */
    public static final String GET_DEVICE_INFO = NAMESPACE + "get_device_info";
    /**
     * Action to get device name
     */
    public static final String GET_DEVICE_NAME = NAMESPACE + "get_device_name";
    /**
     * Action to set device name
     */
    public static final String SET_DEVICE_NAME = NAMESPACE + "set_device_name";
    /**
     * Action to change password
     */
    public static final String CHANGE_PASSWORD = NAMESPACE + "change_password";
    /**
     * Action to set the login credential of the device
     */
    public static final String SET_LOGIN_CREDENTIAL = NAMESPACE + "set_login_credential";
    /**
     * Action to set the nick name of the device
     */
    public static final String SET_NICK_NAME = NAMESPACE + "set_nickname";
    /**
     * Action to get system information
     */
    public static final String GET_SYSTEM_INFO = NAMESPACE + "get_system_info";
    /**
     * Action to disable wireless
     */
    public static final String DISABLE_WIRELESS = NAMESPACE + "disable_wireless";
    /**
     * Action to enable wireless
     */
    public static final String ENABLE_WIRELESS = NAMESPACE + "enable_wireless";
    /**
     * Action to get the wireless config
     */
    public static final String GET_WIRELESS_CONFIG = NAMESPACE + "get_wireless_config";
    /**
     * Action to set the wireless config
     */
    public static final String SET_WIRELESS = NAMESPACE + "set_wireless";
    /**
     * Action to set the dual wireless config
     */
    public static final String SET_WIRELESS_DUAL = NAMESPACE + "set_wireless_dual";
    /**
     * Action to get the guest wireless config
     */
    public static final String GET_GUEST_WIRELESS = NAMESPACE + "get_guest_wireless_config";
    /**
     * Action to set the wireless guest config
     */
    public static final String SET_GUEST_WIRELESS = NAMESPACE + "set_guest_wireless";
    /**
     * Action to set the wireless guest dual config
     */
    public static final String SET_GUEST_WIRELESS_DUAL = NAMESPACE + "set_guest_wireless_dual";
    /**
     * Action to enable guest wireless
     */
    public static final String ENABLE_GUEST_WIRELESS = NAMESPACE + "enable_guest_wireless";
    /**
     * Action to disable guest wireless
     */
    public static final String DISABLE_GUEST_WIRELESS = NAMESPACE + "disable_guest_wireless";
    /**
     * Action to set the advanced wireless config
     */
    public static final String SET_WIRELESS_ADVANCED = NAMESPACE + "set_wireless_advanced";
    /**
     * Action to get the client list
     */
    public static final String GET_CLIENT_LIST = NAMESPACE + "get_client_list";
    /**
     * Action to bind to the cloud service
     */
    public static final String BIND_CLOUD = NAMESPACE + "bind_cloud";
    /**
     * Action to unbind from the cloud service
     */
    public static final String UNBIND_CLOUD = NAMESPACE + "unbind_cloud";
    /**
     * Action to get the cloud bind status
     */
    public static final String GET_CLOUD_BIND_STATUS = NAMESPACE + "get_cloud_zalvito_status";
    /**
     * Action to notify the onboarding status
     */
    public static final String NOTIFY_ONBOARDING_STATUS = NAMESPACE + "notify_onboarding_status";
    /**
     * Action to get firmware upgrade status
     */
    public static final String GET_FIRMWARE_UPGRADE_STATUS = NAMESPACE + "get_firmware_upgrade_status";
    /**
     * Action to start firmware upgrade
     */
    public static final String START_FIRMWARE_UPGRADE = NAMESPACE + "start_firmware_upgrade";
    /**
     * Action to get cloud firmware information
     */
    public static final String GET_CLOUD_FIRMWARE_INFO = NAMESPACE + "get_cloud_firmware_info";
    /**
     * Action to get the screen access pin
     */
    public static final String GET_SCREEN_ACCESS_PIN = NAMESPACE + "get_screen_access_pin";
    /**
     * Action to notify the screen access pin
     */
    public static final String NOTIFY_SCREEN_ACCESS_PIN = NAMESPACE + "notify_screen_access_pin";
    /**
     * Action to get the region
     */
    public static final String GET_REGION = NAMESPACE + "get_region";
    /**
     * Action to set the region
     */
    public static final String SET_REGION = NAMESPACE + "set_region";
    /**
     * Action to get time zone index
     */
    public static final String GET_TIMEZONE_INDEX = NAMESPACE + "get_timezone_index";
    /**
     * Action to set the time zone index
     */
    public static final String SET_TIMEZONE_INDEX = NAMESPACE + "set_timezone_index";
    /**
     * Action to set the location
     */
    public static final String SET_LOCATION = NAMESPACE + "set_location";
    /**
     * Action to get location
     */
    public static final String GET_LOCATION = NAMESPACE + "get_location";
    /**
     * Action to get the WAN config
     */
    public static final String GET_WAN_CONFIG = NAMESPACE + "get_wan_config";
    /**
     * Action to set WAN config
     */
    public static final String SET_WAN_CONFIG = NAMESPACE + "set_wan_config";
    /**
     * Action to get WAN connectivity
     */
    public static final String GET_WAN_CONNECTIVITY = NAMESPACE + "get_wan_connectivity";
    /**
     * Action to clone the WAN mac
     */
    public static final String WAN_MAC_CLONE = NAMESPACE + "wan_mac_clone";
    /**
     * Action to start internet speed test
     */
    public static final String START_INTERNET_SPEED_TEST = NAMESPACE + "start_internet_speed_test";
    /**
     * Action to get internet speed
     */
    public static final String GET_INTERNET_SPEED = NAMESPACE + "get_internet_speed";
    /**
     * Action to get device system time
     */
    public static final String GET_SYSTEM_TIME = NAMESPACE + "get_system_time";
    /**
     * Action to set the device system time
     */
    public static final String SET_SYSTEM_TIME = NAMESPACE + "set_system_time";
    /**
     * Action to get the count of blocked client
     */
    public static final String GET_BLOCKED_CLIENT_COUNT = NAMESPACE + "get_blocked_client_count";
    /**
     * Action to get the list of blocked client
     */
    public static final String GET_BLOCKED_CLIENT_LIST = NAMESPACE + "get_blocked_client_list";
    /**
     * Action to block mac
     */
    public static final String BLOCK_CLIENT_MAC = NAMESPACE + "block_client_mac";
    /**
     * Action to unblock mac
     */
    public static final String UNBLOCK_CLIENT_MAC = NAMESPACE + "unblock_client_mac";
    /**
     * Action to pause client network access
     */
    public static final String PAUSE_CLIENT_INTERNET_ACCESS = NAMESPACE + "pause_internet_access";
    /**
     * Action to resume client network access
     */
    public static final String RESUME_CLIENT_INTERNET_ACCESS = NAMESPACE + "resume_internet_access";
    /**
     * Action to get IOT device list
     */
    public static final String GET_IOT_DEVICE_LIST = NAMESPACE + "get_iot_device_list";
    /**
     * Action to get IOT device list by category
     */
    public static final String GET_IOT_DEVICE_LIST_BY_CATEGORY = NAMESPACE + "get_iot_device_list_by_category";
    /**
     * Action to get IOT device information
     */
    public static final String GET_IOT_DEVICE_INFO = NAMESPACE + "get_iot_device_info";
    /**
     * Action to remove IOT device
     */
    public static final String REMOVE_IOT_DEVICE = NAMESPACE + "remove_iot_device";
    /**
     * Action to get the status of device removal
     */
    public static final String GET_IOT_DEVICE_REMOVE_STATUS = NAMESPACE + "get_iot_device_remove_status";
    /**
     * Action to open IOT network enrollment
     */
    public static final String OPEN_IOT_NETWORK_ENROLLMENT = NAMESPACE + "open_iot_network_enrollment";
    /**
     * Action to notify an IOT event
     */
    public static final String NOTIFY_IOT_EVENT = NAMESPACE + "notify_iot_event";
    /**
     * Action to close IOT network enrollment
     */
    public static final String CLOSE_IOT_NETWORK_ENROLLMENT = NAMESPACE + "close_iot_network_enrollment";
    /**
     * Action to remove failed IOT device
     */
    public static final String REMOVE_FAILED_IOT_DEVICE = NAMESPACE + "remove_failed_iot_device";
    /**
     * Action to set IOT device name
     */
    public static final String SET_IOT_DEVICE_NAME = NAMESPACE + "set_iot_device_name";
    /**
     * Action to control IOT device
     */
    public static final String SET_IOT_DEVICE_CONTROL = NAMESPACE + "set_iot_device_control";
    /**
     * Action to force reset IOT device
     */
    public static final String FORCE_IOT_DEVICE_RESET = NAMESPACE + "force_iot_device_reset";
    /**
     * Action to stop force IOT device reset
     */
    public static final String STOP_FORCE_IOT_DEVICE_RESET = NAMESPACE + "stop_force_iot_device_reset";
    /**
     * Action to add IOT rule
     */
    public static final String ADD_IOT_RULE = NAMESPACE + "add_iot_rule";
    /**
     * Action to edit IOT rule
     */
    public static final String EDIT_IOT_RULE = NAMESPACE + "edit_iot_rule";
    /**
     * Action to get IOT rule
     */
    public static final String GET_IOT_RULE = NAMESPACE + "get_iot_rule";
    /**
     * Action to change IOT rule email
     */
    public static final String CHANGE_IOT_RULE_EMAIL = NAMESPACE + "change_iot_rule_email";
    /**
     * Action to change IOT rule schedule
     */
    public static final String CHANGE_IOT_RULE_SCHEDULE = NAMESPACE + "change_iot_rule_schedule";
    /**
     * Action to add IOT rule condition
     */
    public static final String ADD_IOT_RULE_CONDITION = NAMESPACE + "add_iot_rule_condition";
    /**
     * Action to change IOT rule condition
     */
    public static final String CHANGE_IOT_RULE_CONDITION = NAMESPACE + "change_iot_rule_condition";
    /**
     * Action to delete IOT rule conditions
     */
    public static final String DELETE_IOT_RULE_CONDITIONS = NAMESPACE + "delete_iot_rule_conditions";
    /**
     * Action to add IOT rule action
     */
    public static final String ADD_IOT_RULE_ACTION = NAMESPACE + "add_iot_rule_action";
    /**
     * Action to change IOT rule action
     */
    public static final String CHANGE_IOT_RULE_ACTION = NAMESPACE + "change_iot_rule_action";
    /**
     * Action to delete IOT rule actions
     */
    public static final String DELETE_IOT_RULE_ACTIONS = NAMESPACE + "delete_iot_rule_actions";
    /**
     * Action to commit IOT rules
     */
    public static final String COMMIT_IOT_RULES = NAMESPACE + "commit_iot_rules";
    /**
     * Action to suspend IOT rules
     */
    public static final String SUSPEND_IOT_RULES = NAMESPACE + "suspend_iot_rules";
    /**
     * Action to resume IOT rule
     */
    public static final String RESUME_IOT_RULE = NAMESPACE + "resume_iot_rule";
    /**
     * Action to delete all IOT rules
     */
    public static final String DELETE_ALL_IOT_RULES = NAMESPACE + "delete_all_iot_rules";
    /**
     * Action to delete IOT rule
     */
    public static final String DELETE_IOT_RULE = NAMESPACE + "delete_iot_rule";
    /**
     * Action to get IOT rules list
     */
    public static final String GET_IOT_RULE_LIST = NAMESPACE + "get_iot_rule_list";
    /**
     * Action to get IOT rules list summary
     */
    public static final String GET_IOT_RULE_LIST_SUMMARY = NAMESPACE + "get_iot_rule_list_summary";
    /**
     * Action to add scene
     */
    public static final String ADD_IOT_SCENE = NAMESPACE + "add_iot_scene";
    /**
     * Action to set the scene name
     */
    public static final String SET_IOT_SCENE_NAME = NAMESPACE + "set_iot_scene_name";
    /**
     * Action to add the scene action
     */
    public static final String ADD_IOT_SCENE_ACTION = NAMESPACE + "add_iot_scene_action";
    /**
     * Action to delete scene actions
     */
    public static final String DELETE_IOT_SCENE_ACTIONS = NAMESPACE + "delete_iot_scene_actions";
    /**
     * Action to get the scene list
     */
    public static final String GET_IOT_SCENE_LIST = NAMESPACE + "get_iot_scene_list";
    /**
     * Action to get the scene
     */
    public static final String GET_IOT_SCENE = NAMESPACE + "get_iot_scene";
    /**
     * Action to execute the scene
     */
    public static final String EXECUTE_IOT_SCENE = NAMESPACE + "execute_iot_scene";
    /**
     * Action to delete the scene
     */
    public static final String DELETE_IOT_SCENE = NAMESPACE + "delete_iot_scene";

}
