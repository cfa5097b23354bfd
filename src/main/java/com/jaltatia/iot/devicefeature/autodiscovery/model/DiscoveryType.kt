/*
 * Lists the two device scan kinds a discovery flow can select from.
 */
package com.jaltatia.iot.devicefeature.autodiscovery.model

/**
 * 设备扫描类型
 */
enum class DiscoveryType {
    TSS,
    TDP_DISCOVERY
}
