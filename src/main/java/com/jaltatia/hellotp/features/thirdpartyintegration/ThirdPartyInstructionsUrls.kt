/*
 * Maps an AddDeviceViewType to the title resource and the instructions page address for a
 * third-party integration. Alexa and Google Assistant get fixed addresses, while SmartThings gets
 * a referral address that ReferralUrlBuilder builds from an OutBoundLinkConfig holding a key, an
 * attribute and a country. Null or unlisted types give 0 and an empty string, and callers must
 * handle both.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import app.resources4.StringIds
import referral.OutBoundLinkConfig
import referral.ReferralUrlBuilder
import java.util.Locale

class ThirdPartyInstructionsUrls {
    companion object Helper {

        private fun getConnectSource(type: AddDeviceViewType?, isConnected: Boolean?): String? {
            var connectSource: String? = null
            when (type) {
                AddDeviceViewType.SAMSUNG_SMARTTHINGS -> connectSource = "SmartThings.Connect"
                else -> {}
            }
            return connectSource
        }

        private fun getSourceLabel(type: AddDeviceViewType?): String? {
            var sourceLabel: String? = null
            when (type) {
                AddDeviceViewType.SAMSUNG_SMARTTHINGS -> sourceLabel = "ThirdPartyIntegrations"
                else -> {}
            }
            return sourceLabel
        }

        /**
         * Key and attribute are set only when both lookups return non-null, which happens only for
         * SAMSUNG_SMARTTHINGS; country is set for every type. For example, a countryCode of "de"
         * is passed on as "de" without upper-casing, while null becomes "US".
         */
        private fun buildUrlParams(
            type: AddDeviceViewType?,
            isConnected: Boolean?,
            countryCode: String?
        ): OutBoundLinkConfig {
            val builder: OutBoundLinkConfig.Builder = OutBoundLinkConfig.Builder()
            val sourceLabel: String? = getSourceLabel(type)
            val connectSource: String? = getConnectSource(type, isConnected)
            if (sourceLabel != null && connectSource != null) {
                builder.key(sourceLabel).attribute(connectSource)
            }
            // Falls back to the US when no country code is known
            val country: String = countryCode ?: "us".uppercase(Locale.ROOT)
            builder.country(country)
            return builder.build()
        }

        /**
         * Returns 0 for null or any type not listed here.
         */
        fun getTitleResId(type: AddDeviceViewType?): Int {
            var titleResId = 0
            when (type) {
                AddDeviceViewType.AMAZON_ALEXA -> titleResId = StringIds.amazon_alexa
                AddDeviceViewType.SAMSUNG_SMARTTHINGS -> titleResId =
                    StringIds.samsung_smartthings_short_name
                AddDeviceViewType.GOOGLE_ASSISTANT -> titleResId = StringIds.google_assistant
                else -> {}
            }
            return titleResId
        }

        /**
         * Returns an empty string for null or unlisted types. Only SmartThings depends on the
         * other arguments, through buildUrlParams, so countryCode changes nothing for the fixed
         * addresses.
         */
        fun getInstructionsUrl(
            type: AddDeviceViewType?,
            isConnected: Boolean?,
            countryCode: String?
        ): String {
            var instructionsUrl = ""
            when (type) {
                AddDeviceViewType.AMAZON_ALEXA -> instructionsUrl = "https://support.example/faq-944.html"
                AddDeviceViewType.GOOGLE_ASSISTANT -> instructionsUrl = "https://support.example/faq-1534.html"
                AddDeviceViewType.SAMSUNG_SMARTTHINGS -> instructionsUrl =
                    ReferralUrlBuilder(buildUrlParams(type, isConnected, countryCode)).buildUrl()
                else -> {}
            }
            return instructionsUrl
        }
    }
}
