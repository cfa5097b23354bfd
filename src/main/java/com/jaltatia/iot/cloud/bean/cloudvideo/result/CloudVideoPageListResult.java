package com.jaltatia.iot.cloud.bean.cloudvideo.result;

import com.jaltatia.iot.cloud.bean.common.PageListResult;

/** One page of a device's cloud videos. */
public class CloudVideoPageListResult<T> extends PageListResult<T> {
}
