/*
 * Method payload reporting a ratio, flash and reboot times and a status, each a nullable Integer.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class GetDownloadState extends Method {
    public Integer ratio;
    public Integer flash_time;
    public Integer reboot_time;
    public Integer status;
}
