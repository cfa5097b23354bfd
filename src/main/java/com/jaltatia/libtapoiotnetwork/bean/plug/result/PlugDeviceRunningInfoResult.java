package com.jaltatia.libtapoiotnetwork.bean.plug.result;

import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;

/** Running info a newer-generation plug reports (get_device_running_info). */
public class PlugDeviceRunningInfoResult extends DeviceRunningInfoResult {
}
