package com.jaltatia.iot.cloud.bean.cloudvideo.result;

/** The days in a date range that have cloud video. */
public class DeviceVideoDateResult<T> {
}
