/*
 * Declares four constants, one per app and firmware update outcome.
 */
package com.jaltatia.hellotp.data.lorletec.versionconfig

enum class LorleTecVersionUpdateEnum {

    UPDATE_APP, UPDATE_FIRMWARE, UPDATE_APP_AND_FIRMWARE, UP_TO_DATE;
}
