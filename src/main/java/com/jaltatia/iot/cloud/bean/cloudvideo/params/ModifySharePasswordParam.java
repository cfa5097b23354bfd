package com.jaltatia.iot.cloud.bean.cloudvideo.params;

/** Body of a change of the password of a cloud video share. */
public class ModifySharePasswordParam {
}
