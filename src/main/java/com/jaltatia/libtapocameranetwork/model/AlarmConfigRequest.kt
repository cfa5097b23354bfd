package com.jaltatia.libtapocameranetwork.model

/**
 * alarm related request wrapper
 */
data class AlarmConfigRequest(
    val name: List<String> = listOf("chn1_msg_alarm_info", "capability"),
    val table: List<String> = listOf("usr_def_audio")
)
