package com.jaltatia.hellotp.features.device.region

/**
 * Representation of the form factor tied to a country code
 */
data class KasaFormFactor(val type: KasaFormFactorType, val suffix: String)
