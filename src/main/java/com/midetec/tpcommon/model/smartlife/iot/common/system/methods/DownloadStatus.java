/*
 * Method payload with a ratio, flash and reboot second counts, and a status string.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class DownloadStatus extends Method {
    public Integer ratio;
    public Integer flash_sec;
    public String status;
    public Integer reboot_sec;
}
