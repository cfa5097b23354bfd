package com.jaltatia.iot.cloud.bean.cloudvideo.common;

/**
 * One device of the cloud-video device list; no caller reads its fields yet, so it holds none.
 */
public class CloudVideoDevice {
}
