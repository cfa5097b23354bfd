/*
 * String keys for firmware details: download URL, version, type, release log and its URL, release
 * date and location.
 */
package com.midetec.iot.devices.common;

public class DeviceCommonConstant {

    public final static String KEY_FW_URL = "fwUrl";
    public final static String KEY_FW_VER = "fwVer";
    public final static String KEY_FW_TYPE = "fwType";
    public final static String KEY_FW_RELEASE_LOG = "fwReleaseLog";
    public final static String KEY_FW_RELEASE_DATE = "fwReleaseDate";
    public final static String KEY_FW_LOCATION = "fwLocation";
    public final static String KEY_FW_RELEASE_LOG_URL = "fwReleaseLogUrl";
}
