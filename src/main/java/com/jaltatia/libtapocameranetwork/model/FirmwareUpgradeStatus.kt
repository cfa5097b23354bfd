/*
 * Lists the firmware upgrade phases, from downloading and rebooting to failure.
 */
package com.jaltatia.libtapocameranetwork.model

enum class FirmwareUpgradeStatus {
        DOWNLOADING,
        REBOOTING,
        NORMAL,
        UPDATE_ENABLE,
        FAIL
}
