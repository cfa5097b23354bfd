/*
 * Method payload holding a url string and two nullable Boolean flags, auto_flash and auto_reboot.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class DownloadFirmware extends Method {
    public String url;
    public Boolean auto_flash;
    public Boolean auto_reboot;
}
