package com.jaltatia.iot.cloud.bean.cloudvideo.result;

import com.jaltatia.iot.cloud.bean.common.PageListResult;

/** One page of the devices that hold cloud video packages. */
public class DeviceOrderListResult<T> extends PageListResult<T> {
}
