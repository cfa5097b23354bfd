/*
 * Wifi connection states, each carrying the lowercase string the device reports for that state.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result

enum class EnumWifiConnectedStatus(val value: String) {
    IDLE("idle"),       //待连接
    CONNECTING("connecting"),  //连接中
    CONFIG_IP("config_ip"),   //配置IP中
    CONNECTED("connected")    //连接完成
}
