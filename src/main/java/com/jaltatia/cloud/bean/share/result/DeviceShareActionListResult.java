package com.jaltatia.cloud.bean.share.result;

/** Results of share actions handled on the TP cloud (ShareV2Api.handleDeviceShare). */
public class DeviceShareActionListResult {
}
