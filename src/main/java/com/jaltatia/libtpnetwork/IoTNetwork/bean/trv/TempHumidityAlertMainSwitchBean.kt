/*
 * Carries one read-only enable flag for temperature-humidity alerts.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

data class TempHumidityAlertMainSwitchBean(
    val enable: Boolean
)
