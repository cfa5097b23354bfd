/*
 * Holds string constants of two kinds: JSON member names (the KEY_ prefix) and upgrade-state texts
 * (the ERROR_MSG_ prefix).
 */
package com.midetec.light.lball.api;

public class TPSmartBulbConstants {
    /**
     * Values such as ssid, key_type, cipher_type and rssi match field names on SetStaInfo and
     * GetStaInfo, so untyped JsonObject entries can be read with the same names.
     */
    public static final String KEY_CIPHER_TYPE = "cipher_type";
    public static final String KEY_KEY_TYPE = "key_type";
    public static final String KEY_SSID = "ssid";
    public static final String KEY_RSSI = "rssi";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_BSSID = "bssid";
    public static final String KEY_EMETER_ENERGY = "energy_wh";
    public static final String KEY_SCHEDULE_TIME = "time";
    public static final String KEY_YEAR = "year";
    public static final String KEY_MONTH = "month";
    public static final String KEY_DAY = "day";

    /**
     * Compare these with equals; matching is exact and case-sensitive, and the whole string must
     * match.
     */
    public static final String ERROR_MSG_UPGRADE_STATE_IDLE = "OTA_UPGRADE_STATE_IDLE";
    public static final String ERROR_MSG_UPGRADE_STATE_BIG_FILE = "OTA_UPGRADE_STATE_BIG_FILE";
    public static final String ERROR_MSG_UPGRADE_STATE_NO_MEM = "OTA_UPGRADE_STATE_NO_MEM";
    public static final String ERROR_MSG_UPGRADE_STATE_MAGIC_ERR = "OTA_UPGRADE_STATE_MAGIC_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_HWID_ERR = "OTA_UPGRADE_STATE_HWID_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_SIGN_ERR = "OTA_UPGRADE_STATE_SIGN_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_DNS_ERR = "OTA_UPGRADE_STATE_DNS_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_SOCK_ERR = "OTA_UPGRADE_STATE_SOCK_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_SOCK_TMO = "OTA_UPGRADE_STATE_SOCK_TMO";
    public static final String ERROR_MSG_UPGRADE_STATE_DOWNLOADING = "OTA_UPGRADE_STATE_DOWNLOADING";
    public static final String ERROR_MSG_UPGRADE_STATE_DONE = "OTA_UPGRADE_STATE_DONE";
    public static final String ERROR_MSG_UPGRADE_STATE_UNKNOWN = "OTA_UPGRADE_STATE_UNKNOWN ";

}
