package com.jaltatia.cloud.bean.share.result;

/** Results of shares launched on the TP cloud (ShareV2Api.launchDeviceShare). */
public class DeviceShareListResult {
}
