/*
 * Shared string constants for the smart plug API. They hold names of over-the-air firmware upgrade
 * states, used as error messages, and the JSON keys used for schedule times, energy readings and
 * calendar dates.
 */
package com.midetec.smartplug.hsall.api;

public class TPSmartPlugConstants
{

    /**
     * The first three name upgrade progress states. The group after the blank line names upgrade
     * failure states.
     */
    public static final String ERROR_MSG_UPGRADE_STATE_IDLE = "OTA_UPGRADE_STATE_IDLE";
    public static final String ERROR_MSG_UPGRADE_STATE_DOWNLOADING = "OTA_UPGRADE_STATE_DOWNLOADING";
    public static final String ERROR_MSG_UPGRADE_STATE_DONE = "OTA_UPGRADE_STATE_DONE";

    public static final String ERROR_MSG_UPGRADE_STATE_NO_MEM = "OTA_UPGRADE_STATE_NO_MEM";
    public static final String ERROR_MSG_UPGRADE_STATE_BIG_FILE = "OTA_UPGRADE_STATE_BIG_FILE";
    public static final String ERROR_MSG_UPGRADE_STATE_SOCK_ERR = "OTA_UPGRADE_STATE_SOCK_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_DNS_ERR = "OTA_UPGRADE_STATE_DNS_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_MAGIC_ERR = "OTA_UPGRADE_STATE_MAGIC_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_SIGN_ERR = "OTA_UPGRADE_STATE_SIGN_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_SOCK_TMO = "OTA_UPGRADE_STATE_SOCK_TMO";
    public static final String ERROR_MSG_UPGRADE_STATE_HWID_ERR = "OTA_UPGRADE_STATE_HWID_ERR";
    public static final String ERROR_MSG_UPGRADE_STATE_UNKNOWN = "OTA_UPGRADE_STATE_UNKNOWN ";

    /**
     * Keys for reading schedule and energy-meter data out of JSON objects.
     */
    public static final String KEY_SCHEDULE_TIME = "time";
    public static final String KEY_EMETER_ENERGY = "energy_wh";

    /**
     * Date-part keys used together to address a year, month or day in JSON data.
     */
    public static final String KEY_YEAR="year";
    public static final String KEY_MONTH="month";
    public static final String KEY_DAY="day";

}
