package com.jaltatia.cloud.bean.push

/**
 * The account's do-not-disturb rule: its time zone, status (0 on, -1 off), the days of the week
 * (1 to 7) and the minutes of the day it runs from and to, and the devices it leaves out.
 */
data class SilentModeRule(
    val token: String?,
    val zoneId: String?,
    val status: Int?,
    val ruleId: Int?,
    val dayOfWeek: List<Int>?,
    val startMin: Int,
    val endMin: Int,
    val excludeDevices: List<String>?
)
