package com.jaltatia.iot.cloud.bean.cloudvideo.result;

/** The secondary address of the cloud video service. */
public class TapoCareUrlResult {
}
