/*
 * Decides which update, if any, a device needs before it can use a lighting effect of a given
 * version. resolve checks the effect version against the app version and, separately, against the
 * firmware rule that the version config gives for the device's model and hardware version, then
 * maps the two results onto one of four enum values.
 */
package lighting.effects.version

import app.compatibility.FirmwareVersionCheck
import com.jaltatia.hellotp.data.lorletec.versionconfig.LorleTecVersionUpdateEnum
import com.jaltatia.hellotp.data.lorletec.versionconfig.model.LorleTecVersionConfig
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.DeviceContext

class LorleTecVersionHelper {
    companion object {
        val TAG: String = LorleTecVersionHelper::class.java.simpleName

        /**
         * True only when the app is older than the effect: app 2 with effect 3 gives true, app 3
         * with effect 3 gives false.
         */
        private fun isAppUpdateRequired(effectVersion: Int, appVersion: Int): Boolean {
            return appVersion < effectVersion
        }

        /**
         * A null config or an empty device list means no firmware restriction. Devices match on
         * equal model and on equal hardware version or the wildcard "*". A match with an empty
         * firmware list returns false at once, while a match whose firmware is not below its
         * required version lets later matches still be checked.
         */
        private fun isFirmwareUpdateRequired(
            effectVersion: Int,
            versionConfig: LorleTecVersionConfig?,
            deviceContext: DeviceContext
        ): Boolean {
            versionConfig ?: return false
            val model = deviceContext.model
            val hwVer = deviceContext.hardwareVersion
            val versionConfigDevices = versionConfig.devices
            if (versionConfigDevices.isNullOrEmpty()) {
                AppLog.debug(TAG, "No restrictions")
                return false
            }
            versionConfigDevices.forEach { versionConfigDevice ->
                if (versionConfigDevice.model == model &&
                    (versionConfigDevice.hardwareVersion == hwVer || versionConfigDevice.hardwareVersion == "*")
                ) {
                    val firmwareVersionConfigs = versionConfigDevice.firmwareVersion
                    if (firmwareVersionConfigs.isNullOrEmpty()) {
                        return false
                    }
                    // the first entry that supports the effect version decides the required firmware
                    val requiredVersion = firmwareVersionConfigs.firstOrNull { firmwareVersionConfig ->
                        firmwareVersionConfig.effectVersion?.let { effectVersionInt ->
                            effectVersion >= effectVersionInt
                        } == true
                    }?.version
                    // With effect version 3 and entries for effect versions 5 then 2, the first
                    // entry is skipped because 3 < 5, so the second entry's version is the
                    // required one; entries with no effect version are never chosen.
                    if (FirmwareVersionCheck.isSoftwareVersionBelow(deviceContext, requiredVersion)) {
                        return true
                    }
                }
            }
            return false
        }

        internal fun resolve(
            deviceContext: DeviceContext,
            versionConfig: LorleTecVersionConfig?,
            appVersion: Int,
            effectVersion: Int?
        ): LorleTecVersionUpdateEnum {
            effectVersion?.let {
                val isAppUpdateRequired = isAppUpdateRequired(it, appVersion)
                val isFirmwareUpdateRequired = isFirmwareUpdateRequired(it, versionConfig, deviceContext)
                if (isFirmwareUpdateRequired && isAppUpdateRequired) {
                    return LorleTecVersionUpdateEnum.UPDATE_APP_AND_FIRMWARE
                } else if (isAppUpdateRequired) {
                    return LorleTecVersionUpdateEnum.UPDATE_APP
                } else if (isFirmwareUpdateRequired) {
                    return LorleTecVersionUpdateEnum.UPDATE_FIRMWARE
                } else {
                    return LorleTecVersionUpdateEnum.UP_TO_DATE
                }
            }
            // A null effect version means nothing needs updating.
            return LorleTecVersionUpdateEnum.UP_TO_DATE
        }
    }
}
