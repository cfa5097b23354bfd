package com.jaltatia.libtapocameranetwork.model

/**
 * The newest firmware the camera's update server offers: update type (1-4), version, release date and notes;
 * all absent when there is none.
 */
data class LatestFirmwareInfo(
    val type: String?,
    val version: String?,
    val release_date: String?,
    val release_log: String?,
    val release_log_url: String?
) {
    /** An upgrade is offered whenever a version is given. */
    fun needToUpgrade(): Boolean = !version.isNullOrEmpty()
}
