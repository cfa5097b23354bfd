/*
 * Holds the Kasa scan_wifi, local and cloud discovery timeouts; any of them may be null.
 */
package com.jaltatia.hellotp.features.onboarding.common.timeoutconfig

data class KasaDiscoveryTimeout(
    val scan_wifi: Long?,
    val local: Long?,
    val cloud: Long?
)
