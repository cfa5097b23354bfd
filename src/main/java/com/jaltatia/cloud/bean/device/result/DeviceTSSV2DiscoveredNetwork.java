package com.jaltatia.cloud.bean.device.result;

/**
 * A network a V2 provisionee discovered; no caller reads its fields yet, so it holds none.
 */
public class DeviceTSSV2DiscoveredNetwork {
}
