package com.jaltatia.cloud.bean.share.result;

/** Results of cancelled shares on the TP cloud (ShareV2Api.cancelDeviceShare). */
public class DeviceShareCancelListResult {
}
