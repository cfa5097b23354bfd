package com.jaltatia.hellotp.features.device.region

/**
 * Types of form factors per region
 */
sealed class KasaFormFactorType {
    /**
     * US is the default type used whenever a country has no recognised form.
     */
    object US : KasaFormFactorType()
    object EU : KasaFormFactorType()
    object UK : KasaFormFactorType()
    object AUS : KasaFormFactorType()
}
