package com.jaltatia.libtpnetwork.IoTNetwork.bean.switches

/**
 * Description switch state.
 */
data class SmartSwitchStateBean(val enabled: Boolean)
