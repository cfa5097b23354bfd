package com.jaltatia.hellotp.features.lorletec.createedit.delete

/**
 * Defines the result of a delete effect.
 */
data class DeleteEffectResult(
    val deletedEffect: String?,
    val replacementEffect: String?,
    val completedDevices: List<String> = emptyList(),
    val failedDevices: List<String> = emptyList()
)
