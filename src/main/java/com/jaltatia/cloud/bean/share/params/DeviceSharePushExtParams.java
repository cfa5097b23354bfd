package com.jaltatia.cloud.bean.share.params;

/**
 * Push extras of a share request; nothing sets or reads any yet, so it holds none.
 */
public class DeviceSharePushExtParams {
}
