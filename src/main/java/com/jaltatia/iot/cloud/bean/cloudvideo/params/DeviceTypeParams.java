package com.jaltatia.iot.cloud.bean.cloudvideo.params;

/** Body of a request for the devices that support the cloud video service. */
public class DeviceTypeParams {
}
