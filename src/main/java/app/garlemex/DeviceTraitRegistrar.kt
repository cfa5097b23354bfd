/*
 * Attaches fixed trait lists to the registry's devices by model string and answers capability
 * questions about devices. The companion's init block runs assignTraitsToDevices when the
 * companion object is first used. That method filters the registry's devices by model, pairs each
 * group with a trait list taken from KasaTraitCatalog, and hands each pair to applyTraits.
 * applyTraits appends the traits to each device's own list and registers the device under every
 * trait id and action id. supportsCapability and filterDevices delegate to KasaDeviceRegistry, so
 * their answers depend on the registrations made during initialization.
 */
package app.garlemex

import com.jaltatia.hellotp.util.AppLog
import com.midetec.devicecapability.actions.Action
import com.midetec.devicecapability.traits.Trait
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.kasadevicecapability.KasaDeviceRegistry
import com.midetec.kasadevicecapability.model.KasaDevice

/**
 * Assigns predefined traits to KasaDevice objects based on their model type and provides
 * support for capability checking and device filtering by capability.
 */
class DeviceTraitRegistrar {
    /**
     * All members live in the companion object, so trait assignment runs once, the first time any
     * companion member such as TAG or supportsCapability is reached. It is not repeated, so
     * devices added to the registry afterwards get no traits from here.
     */
    companion object {
        /**
         * Log tag for the warnings written by supportsCapability, taken from the class's simple
         * name.
         */
        val TAG: String = DeviceTraitRegistrar::class.java.simpleName

        /**
         * Reading KasaTraitCatalog's fields inside this call triggers that class's own companion
         * initialization first, so its lateinit traits are set before they are put into lists.
         */
        init {
            assignTraitsToDevices()
        }

        /**
         * Called once per model below, so the registry is queried afresh for each group rather
         * than once for the whole pass.
         */
        private fun getKasaDevices(): Set<KasaDevice> =
            KasaDeviceRegistry.getKasaDevices()

        /**
         * Each model string picks out the devices whose meta model equals it exactly. A device
         * with null meta, a null model, or a model not listed here matches no group and keeps its
         * traits unchanged. Because the model strings are all different, a device falls into at
         * most one group and passes through applyTraits at most once in this run.
         */
        private fun assignTraitsToDevices() {
            // The comparison is exact and case-sensitive, so a model string differing only in
            // letter case would not match.
            val kl430Devices = getKasaDevices().filter { it.meta?.model == "KL430" }
            val kl430Traits = listOf(
                KasaTraitCatalog.veldeRixDeletePresetTrait,
                KasaTraitCatalog.veldeRixLorleTecTrait
            )

            val kl400l5Devices = getKasaDevices().filter { it.meta?.model == "KL400L5" }
            val kl400l5Traits = listOf(
                KasaTraitCatalog.veldeRixDeletePresetTrait,
                KasaTraitCatalog.veldeRixLorleTecTrait
            )

            val kl400l10Devices = getKasaDevices().filter { it.meta?.model == "KL400L10" }
            val kl400l10Traits = listOf(
                KasaTraitCatalog.veldeRixDeletePresetTrait,
                KasaTraitCatalog.veldeRixLorleTecTrait
            )

            val kl420l5Devices = getKasaDevices().filter { it.meta?.model == "KL420L5" }
            val kl420l5Traits = listOf(
                KasaTraitCatalog.veldeRixDeletePresetTrait,
                KasaTraitCatalog.veldeRixLorleTecTrait
            )

            val kc110Devices = getKasaDevices().filter { it.meta?.model == "KC110" }
            val kc110Traits = listOf(
                KasaTraitCatalog.ipCameraDeletePresetTrait,
                KasaTraitCatalog.ipCameraMotionTrackingTrait,
                KasaTraitCatalog.ipCameraPatrolModeTrait
            )

            val kc200Devices = getKasaDevices().filter { it.meta?.model == "KC200" }
            val kc200Traits = listOf(
                KasaTraitCatalog.ipCameraSirenTrait
            )

            val kc300Devices = getKasaDevices().filter { it.meta?.model == "KC300" }
            val kc300Traits = listOf(
                KasaTraitCatalog.ipCameraSirenTrait,
                KasaTraitCatalog.ipCameraPowerSavingModeTrait
            )

            val kc105Devices = getKasaDevices().filter { it.meta?.model == "KC105" }
            val kc105Traits = listOf(
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val ec60Devices = getKasaDevices().filter { it.meta?.model == "EC60" }
            val ec60Traits = listOf(
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kc115Devices = getKasaDevices().filter { it.meta?.model == "KC115" }
            val kc115Traits = listOf(
                KasaTraitCatalog.ipCameraDeletePresetTrait,
                KasaTraitCatalog.ipCameraMotionTrackingTrait,
                KasaTraitCatalog.ipCameraPatrolModeTrait,
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kd110Devices = getKasaDevices().filter { it.meta?.model == "KD110" }
            val kd110Traits = listOf(
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val ec70Devices = getKasaDevices().filter { it.meta?.model == "EC70" }
            val ec70Traits = listOf(
                KasaTraitCatalog.ipCameraDeletePresetTrait,
                KasaTraitCatalog.ipCameraMotionTrackingTrait,
                KasaTraitCatalog.ipCameraPatrolModeTrait,
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val ec71Devices = getKasaDevices().filter { it.meta?.model == "EC71" }
            val ec71Traits = listOf(
                KasaTraitCatalog.ipCameraDeletePresetTrait,
                KasaTraitCatalog.ipCameraMotionTrackingTrait,
                KasaTraitCatalog.ipCameraPatrolModeTrait,
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kc125Devices = getKasaDevices().filter { it.meta?.model == "KC125" }
            val kc125Traits = listOf(
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kc310Devices = getKasaDevices().filter { it.meta?.model == "KC310" }
            val kc310Traits = listOf(
                KasaTraitCatalog.ipCameraSirenTrait,
                KasaTraitCatalog.ipCameraPowerSavingModeTrait
            )

            val kc400Devices = getKasaDevices().filter { it.meta?.model == "KC400" }
            val kc400Traits = listOf(
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kc401Devices = getKasaDevices().filter { it.meta?.model == "KC401" }
            val kc401Traits = listOf(
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kc410sDevices = getKasaDevices().filter { it.meta?.model == "KC410S" }
            val kc410sTraits = listOf(
                KasaTraitCatalog.ipCameraDeletePresetTrait,
                KasaTraitCatalog.ipCameraMotionTrackingTrait,
                KasaTraitCatalog.ipCameraPatrolModeTrait,
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kc411sDevices = getKasaDevices().filter { it.meta?.model == "KC411S" }
            val kc411sTraits = listOf(
                KasaTraitCatalog.ipCameraDeletePresetTrait,
                KasaTraitCatalog.ipCameraMotionTrackingTrait,
                KasaTraitCatalog.ipCameraPatrolModeTrait,
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kc420wsDevices = getKasaDevices().filter { it.meta?.model == "KC420WS" }
            val kc420wsTraits = listOf(
                KasaTraitCatalog.ipCameraSirenTrait,
                KasaTraitCatalog.ipCameraCvrTrait
            )

            val kh300Devices = getKasaDevices().filter { it.meta?.model == "KH300" }
            val kh300Traits = listOf(
                KasaTraitCatalog.hubSirenTrait
            )

            val ks220mDevices = getKasaDevices().filter { it.meta?.model == "KS220M" }
            val ks220mTraits = listOf(
                KasaTraitCatalog.switchSensorTriggerTrait
            )

            val es20mDevices = getKasaDevices().filter { it.meta?.model == "ES20M" }
            val es20mTraits = listOf(
                KasaTraitCatalog.switchSensorTriggerTrait
            )

            val ks200mDevices = getKasaDevices().filter { it.meta?.model == "KS200M" }
            val ks200mTraits = listOf(
                KasaTraitCatalog.switchSensorTriggerTrait
            )

            // The apply order differs from the declaration order above. The groups are disjoint,
            // so each device ends with the same trait list either way, but the sequence of
            // registerCapability calls follows this order.
            applyTraits(kl430Traits, kl430Devices)
            applyTraits(kl400l5Traits, kl400l5Devices)
            applyTraits(kl400l10Traits, kl400l10Devices)
            applyTraits(kl420l5Traits, kl420l5Devices)
            applyTraits(kc110Traits, kc110Devices)
            applyTraits(kc200Traits, kc200Devices)
            applyTraits(kc300Traits, kc300Devices)
            applyTraits(kc105Traits, kc105Devices)
            applyTraits(kc115Traits, kc115Devices)
            applyTraits(kd110Traits, kd110Devices)
            applyTraits(kc310Traits, kc310Devices)
            applyTraits(kh300Traits, kh300Devices)
            applyTraits(kc125Traits, kc125Devices)
            applyTraits(ec60Traits, ec60Devices)
            applyTraits(ec70Traits, ec70Devices)
            applyTraits(ec71Traits, ec71Devices)
            applyTraits(kc400Traits, kc400Devices)
            applyTraits(kc401Traits, kc401Devices)
            applyTraits(kc410sTraits, kc410sDevices)
            applyTraits(kc411sTraits, kc411sDevices)
            applyTraits(kc420wsTraits, kc420wsDevices)
            applyTraits(ks220mTraits, ks220mDevices)
            applyTraits(es20mTraits, es20mDevices)
            applyTraits(ks200mTraits, ks200mDevices)
        }

        /**
         * Builds a new list with the device's current traits first and the given traits appended,
         * with no removal of duplicates. For a device holding [A] and traits [B, C], the result is
         * [A, B, C]. A null traits field on the device counts as empty.
         */
        private fun mergeTraits(device: KasaDevice, traits: List<Trait>): List<Trait> {
            return mutableListOf<Trait>().apply {
                device.traits?.let { addAll(it) }
                addAll(traits)
            }
        }

        /**
         * Passes the id and the device to KasaDeviceRegistry.registerCapability; applyTraits uses
         * it for both trait ids and action ids.
         */
        private fun registerDevice(id: String, device: KasaDevice) {
            KasaDeviceRegistry.registerCapability(id, device)
        }

        /**
         * For each device, this first replaces its trait list with the merged one, then registers
         * the device once under each trait id and once under each non-null action id of that
         * trait. For example, a device given two traits, one with three actions and one with a
         * null actions list, produces five registerCapability calls. An empty device list does
         * nothing.
         */
        private fun applyTraits(traits: List<Trait>, devices: List<KasaDevice>) {
            devices.forEach { device ->
                device.traits = mergeTraits(device, traits)
                traits.forEach { trait ->
                    registerDevice(trait.id, device)
                    trait.actions?.filterNotNull()?.forEach { action: Action ->
                        registerDevice(action.id, device)
                    }
                }
            }
        }

        /**
         * Any Exception thrown by the registry is logged as a warning with its stack trace and
         * turned into false, so callers see an error the same way as an unsupported capability.
         * deviceId may be null and is passed on as it is.
         */
        fun supportsCapability(deviceId: String?, deviceType: String, capabilityId: String): Boolean {
            return try {
                KasaDeviceRegistry.isModelSupportedForCapability(deviceId, deviceType, capabilityId)
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                false
            }
        }

        /**
         * Returns the registry's filtered result cast to a list of DeviceContextImpl. A null
         * result stays null, and the cast does not check the element types.
         */
        fun filterDevices(devices: List<DeviceContextImpl>, capabilityId: String): List<DeviceContextImpl>? {
            @Suppress("UNCHECKED_CAST")
            return KasaDeviceRegistry.filterSupportedDevices(devices, capabilityId) as List<DeviceContextImpl>?
        }
    }

}
