package com.jaltatia.iot.cloud.bean.cloudvideo.params;

/** Body of a request for a cloud video share link. */
public class CloudVideoShareParam {
}
