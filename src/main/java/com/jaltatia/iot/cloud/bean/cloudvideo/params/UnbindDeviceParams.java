package com.jaltatia.iot.cloud.bean.cloudvideo.params;

/** Body of a removal of a device's cloud video packages. */
public class UnbindDeviceParams {
}
