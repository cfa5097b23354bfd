package com.jaltatia.cloud.bean.share.result;

/** Results of share records removed on the TP cloud (ShareV2Api.removeDeviceShareRecord). */
public class DeviceShareRemoveListResult {
}
