package com.jaltatia.iot.cloud.bean.cloudvideo.result;

/** The device models the cloud video service supports. */
public class ModelListResult {
}
