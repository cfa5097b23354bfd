package com.jaltatia.cloud.bean.firmware.result;

/** Reply to the latest-firmware query for devices that are not bound to the cloud. */
public class NonCloudFirmwareListResult {
}
