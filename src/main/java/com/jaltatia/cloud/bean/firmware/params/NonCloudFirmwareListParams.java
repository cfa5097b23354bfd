package com.jaltatia.cloud.bean.firmware.params;

/** Body of the latest-firmware query for devices that are not bound to the cloud. */
public class NonCloudFirmwareListParams {
}
