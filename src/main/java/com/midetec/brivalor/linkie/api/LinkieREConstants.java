/*
 * Holds string constants for the range extender: JSON key names used in requests and replies, and
 * the firmware upgrade state messages.
 */
package com.midetec.brivalor.linkie.api;

public class LinkieREConstants {

    /**
     * Key names for network scan, date, energy and schedule values, written exactly as the JSON
     * field names.
     */
    public static final String KEY_BSSID = "bssid";
    public static final String KEY_RSSI = "rssi";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_KEY_TYPE = "key_type";
    public static final String KEY_CIPHER_TYPE = "cipher_type";
    public static final String KEY_YEAR = "year";
    public static final String KEY_MONTH = "month";
    public static final String KEY_DAY = "day";
    public static final String KEY_EMETER_ENERGY = "energy_wh";
    public static final String KEY_SCHEDULE_TIME = "time";
    public static final String KEY_SSID = "ssid";
    /**
     * Upgrade state messages; any comparison against them must match these values exactly,
     * including case.
     */
    public static final String ERROR_MSG_UPGRADE_STATE_IDLE = "OTA_UPGRADE_STATE_IDLE";
    public static final String ERROR_MSG_UPGRADE_STATE_DOWNLOADING = "OTA_UPGRADE_STATE_DOWNLOADING";
    public static final String ERROR_MSG_UPGRADE_STATE_DONE = "OTA_UPGRADE_STATE_DONE";
    /**
     * This value ends with a space, so an exact comparison only matches text that also ends with
     * one.
     */
    public static final String ERROR_MSG_UPGRADE_STATE_UNKNOWN = "OTA_UPGRADE_STATE_UNKNOWN ";
    public static final String ERROR_MSG_UPGRADE_STATE_NO_MEM = "OTA_UPGRADE_STATE_NO_MEM";
    public static final String ERROR_MSG_UPGRADE_STATE_DNS_ERR = "OTA_UPGRADE_STATE_DNS_ERR";
    /**
     * Has its own value, distinct from ERROR_MSG_UPGRADE_STATE_DONE.
     */
    public static final String ERROR_MSG_UPGRADE_STATE_MAGIC_ERR = "OTA_UPGRADE_STATE_MAGIC_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_HWID_ERR = "OTA_UPGRADE_STATE_HWID_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_SOCK_ERR = "OTA_UPGRADE_STATE_SOCK_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_SOCK_TMO = "OTA_UPGRADE_STATE_SOCK_TMO";
    public static final String ERROR_MSG_UPGRADE_STATE_BIG_FILE = "OTA_UPGRADE_STATE_BIG_FILE";
    public static final String ERROR_MSG_UPGRADE_STATE_SIGN_ERR = "OTA_UPGRADE_STATE_SIGN_ERR";
}
