package com.jaltatia.iot.cloud.bean.regioncode.result;

/**
 * The reply to a region code change; the callers only wait for it, so none of its fields is read.
 */
public class ModifyRegionResult {
}
