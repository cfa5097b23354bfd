package com.jaltatia.cloud.bean.webservice.result;

/**
 * Result of the device avatar upload.
 */
public class DeviceAvatarResult {
}
