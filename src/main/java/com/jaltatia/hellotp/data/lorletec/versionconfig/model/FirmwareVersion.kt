/*
 * Pairs an optional version string with an optional integer effect version.
 */
package com.jaltatia.hellotp.data.lorletec.versionconfig.model

internal data class FirmwareVersion(val version: String?, val effectVersion: Int?,)
