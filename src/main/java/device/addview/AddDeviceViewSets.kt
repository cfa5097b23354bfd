/*
 * Groups the add-device view types into fixed sets, answers membership questions about them, maps
 * a few onboarding type strings to view types and picks the external network for a view type. All
 * state is immutable sets and one list held in the companion object, so every method is a
 * stateless lookup that can be called in any order. Two checks decide the Japanese bulb-or-plug
 * case in different ways: one uses the app language for a view type, the other uses a device's own
 * type and region.
 */
package device.addview

import com.jaltatia.common.LocaleHelper
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.common.PresetupValidationStep
import com.jaltatia.hellotp.features.device.region.DeviceRegionResolver
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.libbaseui.kasa.KasaDeviceOnboardingType
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.networks.ExternalNetwork

class AddDeviceViewSets {
    companion object {
        /** Validation steps required for the "Add a new device" flow */
        private val requiredValidationSteps = listOf(
            PresetupValidationStep.ACCOUNT_VALIDATION,
            PresetupValidationStep.WIFI_CONNECTIVITY_VALIDATION,
            PresetupValidationStep.INTERNET_CONNECTIVITY_VALIDATION,
            PresetupValidationStep.LEGAL_UPDATES_VALIDATION
        )

        /**
         * Every view type that isInAllViewTypes accepts: the seven cameras, the switches, dimmers,
         * plugs, bulbs and strips, and the two voice-assistant entries. The other five
         * thirdPartyTypes entries (router, IFTTT, SmartThings and the two thermostats) are absent,
         * so isInAllViewTypes returns false for them.
         */
        private val allViewTypes = setOf(
            AddDeviceViewType.DEVICE_CAMERA_HUB,
            AddDeviceViewType.DEVICE_CAMERA_HUB_LITE,
            AddDeviceViewType.DEVICE_IP_CAMERA,
            AddDeviceViewType.DEVICE_OUTDOOR_CAMERA,
            AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS,
            AddDeviceViewType.DEVICE_SPOT_PAN_TILT_CAMERA,
            AddDeviceViewType.DEVICE_SPOT_CAMERA,
            AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES,
            AddDeviceViewType.DEVICE_SMART_DIMMER_HS220,
            AddDeviceViewType.DEVICE_SMART_DIMMER_KS230,
            AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M,
            AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET,
            AddDeviceViewType.DEVICE_SMART_POWER_STRIP,
            AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET,
            AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET,
            AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A,
            AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG,
            AddDeviceViewType.DEVICE_SMART_PLUG_MINI,
            AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125,
            AddDeviceViewType.DEVICE_SMART_SWITCH,
            AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR,
            AddDeviceViewType.DEViCE_SMART_SWITCH_KS200,
            AddDeviceViewType.DEViCE_SMART_DIMMER_KS220,
            AddDeviceViewType.DEVICE_SMART_PLUG,
            AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES,
            AddDeviceViewType.DEVICE_SMART_BULB,
            AddDeviceViewType.DEVICE_SMART_BULB_LB100_SERIES,
            AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES,
            AddDeviceViewType.DEVICE_LIGHT_STRIP,
            AddDeviceViewType.DEVICE_LIGHT_STRIP_400_SERIES,
            AddDeviceViewType.DEVICE_LIGHT_STRIP_420_SERIES,
            AddDeviceViewType.AMAZON_ALEXA,
            AddDeviceViewType.GOOGLE_ASSISTANT
        )

        /**
         * Holds the seven camera entries, and each of them is also in allViewTypes.
         */
        private val cameraTypes = setOf(
            AddDeviceViewType.DEVICE_CAMERA_HUB,
            AddDeviceViewType.DEVICE_CAMERA_HUB_LITE,
            AddDeviceViewType.DEVICE_IP_CAMERA,
            AddDeviceViewType.DEVICE_OUTDOOR_CAMERA,
            AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS,
            AddDeviceViewType.DEVICE_SPOT_PAN_TILT_CAMERA,
            AddDeviceViewType.DEVICE_SPOT_CAMERA
        )

        /**
         * Both entries also belong to allViewTypes and thirdPartyTypes. A voice assistant
         * therefore passes isInAllViewTypes but fails isNotThirdPartyType.
         */
        private val voiceAssistantTypes = setOf(
            AddDeviceViewType.AMAZON_ALEXA,
            AddDeviceViewType.GOOGLE_ASSISTANT
        )

        /**
         * Shared by isBulbOrPlugType and isBulbOrPlugInJapaneseLocale. It holds only the generic
         * bulb and the two mini plugs, so DEVICE_SMART_PLUG and other bulb series such as
         * DEVICE_SMART_BULB_LB100_SERIES return false.
         */
        private val bulbAndPlugTypes = setOf(
            AddDeviceViewType.DEVICE_SMART_BULB,
            AddDeviceViewType.DEVICE_SMART_PLUG_MINI,
            AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125
        )

        /** Third-party, router and thermostat entries */
        private val thirdPartyTypes = setOf(
            AddDeviceViewType.DEVICE_SMART_ROUTER,
            AddDeviceViewType.AMAZON_ALEXA,
            AddDeviceViewType.GOOGLE_ASSISTANT,
            AddDeviceViewType.DEVICE_IFTTT,
            AddDeviceViewType.SAMSUNG_SMARTTHINGS,
            AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE100,
            AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE110
        )

        /**
         * Converts the string through KasaDeviceOnboardingType.fromValue and maps only three of
         * its results. Every other result falls to else and yields null, so callers must handle
         * null.
         */
        fun toViewType(deviceType: String): AddDeviceViewType? {
            when (KasaDeviceOnboardingType.fromValue(deviceType)) {
                // The HS200 switch maps to the generic DEVICE_SMART_SWITCH entry, not to
                // DEViCE_SMART_SWITCH_KS200.
                KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200 -> {
                    return AddDeviceViewType.DEVICE_SMART_SWITCH
                }
                KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220 -> {
                    return AddDeviceViewType.DEVICE_SMART_DIMMER_HS220
                }
                KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP125 -> {
                    return AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125
                }
                else -> return null
            }
        }

        fun isVoiceAssistantType(addDeviceViewType: AddDeviceViewType): Boolean =
            voiceAssistantTypes.contains(addDeviceViewType)

        fun isInAllViewTypes(addDeviceViewType: AddDeviceViewType): Boolean =
            allViewTypes.contains(addDeviceViewType)

        /**
         * Does a case-insensitive prefix test on the app language, so "ja", "JA" and "ja-JP" all
         * match. It reads the app language, not any setting of the device.
         */
        private fun isJapaneseLocale(): Boolean =
            LocaleHelper.getLanguage().startsWith("ja", ignoreCase = true)

        /** Bulb or plug entry while the app language is Japanese */
        fun isBulbOrPlugInJapaneseLocale(addDeviceViewType: AddDeviceViewType): Boolean =
            bulbAndPlugTypes.contains(addDeviceViewType) && isJapaneseLocale()

        /**
         * Decides from the device instead of the app language. The device type must be SMART_BULB
         * or SMART_PLUG_MINI, and DeviceRegionResolver must match region "JP". Both lookups run
         * before they are combined, so the region is resolved even for a device that is not a bulb
         * or plug.
         */
        fun isJapanBulbOrPlug(deviceContext: DeviceContext): Boolean {
            val deviceType = DeviceType.getDeviceTypeFrom(deviceContext)
            val isBulbOrPlug = deviceType == DeviceType.SMART_BULB || deviceType == DeviceType.SMART_PLUG_MINI
            val isJapan = DeviceRegionResolver.isRegionMatch(deviceContext, "JP")
            return isBulbOrPlug && isJapan
        }

        /**
         * Returns the negated membership, so a type missing from thirdPartyTypes returns true. For
         * example, DEVICE_SMART_PLUG gives true and GOOGLE_ASSISTANT gives false.
         */
        fun isNotThirdPartyType(addDeviceViewType: AddDeviceViewType): Boolean =
            !thirdPartyTypes.contains(addDeviceViewType)

        fun isBulbOrPlugType(addDeviceViewType: AddDeviceViewType): Boolean =
            bulbAndPlugTypes.contains(addDeviceViewType)

        /**
         * Returns the same shared read-only list on every call. The steps come in the declared
         * order, with the account check first and legal updates last.
         */
        fun getRequiredValidationSteps(): List<PresetupValidationStep> {
            return requiredValidationSteps
        }

        /**
         * Only one view type is special-cased. Every other type, including GOOGLE_ASSISTANT, falls
         * to the else branch and gets that branch's network.
         */
        fun getExternalNetwork(addDeviceViewType: AddDeviceViewType): ExternalNetwork {
            when (addDeviceViewType) {
                AddDeviceViewType.AMAZON_ALEXA -> return ExternalNetwork.amazon
                else -> return ExternalNetwork.tplink
            }
        }
    }
}
