package com.jaltatia.cloud.bean.device.params;

/**
 * Body of the device config info upload.
 */
public class DeviceConfigInfoUploadParams {
}
