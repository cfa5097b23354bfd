package com.jaltatia.cloud.bean.device.result;

/**
 * Capability of an available V2 network; no caller reads its fields yet, so it holds none.
 */
public class DeviceTSSV2NetworkCapability {
}
