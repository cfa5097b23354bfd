/*
 * Lowercase string codes for the wireless connection stages, from idle to connected.
 */
package com.jaltatia.iot.robot.setting.model

enum class WirelessConnectedStatusEnum(val value: String) {
    IDLE("idle"),
    CONNECTING("connecting"),
    CONFIG_IP("config_ip"),
    CONNECTED("connected")
}
