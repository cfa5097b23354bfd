package com.jaltatia.iot.cloud.bean.cloudvideo.result;

/** The cloud's answer to a cloud video share request. */
public class CloudVideoShareResult {
}
