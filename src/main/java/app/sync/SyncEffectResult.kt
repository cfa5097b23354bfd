/*
 * Holds an updated effect, optional target effect, and completed and failed device lists.
 */
package app.sync

data class SyncEffectResult(val targetEffect: String? = null, val updatedEffect: String, val completedDevices: List<Any> = listOf(), val failedDevices: List<Any> = listOf())
