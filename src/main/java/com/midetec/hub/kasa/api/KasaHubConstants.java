/*
 * Status strings that KasaHubFirmwareUpgradeAgent compares, ignoring case, against the hub's
 * download status.
 */
package com.midetec.hub.kasa.api;

public class KasaHubConstants {

    public static final String STATE_DOWNLOADING = "downloading";
    public static final String STATE_DONE = "done";
    public static final String STATE_IDLE = "idle";
}
