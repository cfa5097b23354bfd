package com.jaltatia.iot.cloud.bean.cloudvideo.result;

/** The cloud's answer to a share password change. */
public class ModifyShareCodeResult {
}
