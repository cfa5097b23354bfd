/*
 * Holds one maintenance item's display name, explanation, remaining and used amounts, and
 * progress.
 */
package com.jaltatia.iot.robot.setting.model

data class Maintenance(
    val name: String?,
    val explain: String?,
    val remaining: Double = 0.0,
    val used: Double = 0.0,
    val progress: Int = 0
)
