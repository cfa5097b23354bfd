package com.jaltatia.libtapocameranetwork.common;

/**
 * 区分不同资源的加载方式，例如本地资源，远程资源，IOT远程资源等
 */
public enum EnumCameraTransportType {
    /**
     * 设备和手机同局域网下
     */
    LOCAL,
    /**
     * 设备和手机不是同局域网下,通过远程地址传输
     */
    REMOTE,
    /**
     * 通过iot平台远程传输
     */
    IOT_REMOTE,
}
