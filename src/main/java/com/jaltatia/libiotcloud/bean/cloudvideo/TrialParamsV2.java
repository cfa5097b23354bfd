package com.jaltatia.libiotcloud.bean.cloudvideo;

/** Body of a request to start or cancel the cloud video trial of a device. */
public class TrialParamsV2 {
}
