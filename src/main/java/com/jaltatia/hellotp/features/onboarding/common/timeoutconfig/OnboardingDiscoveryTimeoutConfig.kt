/*
 * Groups the Kasa and FFS discovery timeout settings; either group may be null.
 */
package com.jaltatia.hellotp.features.onboarding.common.timeoutconfig

data class OnboardingDiscoveryTimeoutConfig(
    val kasa: KasaDiscoveryTimeout?,
    val ffs: FFSDiscoveryTimeout?
)
