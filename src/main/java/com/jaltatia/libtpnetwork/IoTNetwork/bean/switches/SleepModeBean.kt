package com.jaltatia.libtpnetwork.IoTNetwork.bean.switches

/**
 * 睡眠模式
 */
data class SleepModeBean(
    var interval: Int
)
