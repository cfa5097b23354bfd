package com.jaltatia.hellotp.data.appsetting

/**
 * Value classes of the known app settings.
 */
class AppSettingRegistry {
    class Settings {
        data class ObvoTec(val enabled: Boolean)

        /**
         * The only timestamp-valued setting here; the others each hold one Boolean flag.
         */
        data class PromotionLastViewed(val lastViewed: Long)

        data class GlobalSiren(val enabled: Boolean)

        data class LanmeTroFreeOfferingPopup(val isShown: Boolean)
    }
}
