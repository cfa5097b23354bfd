/*
 * Holds the FFS local and cloud discovery timeouts; either value may be null.
 */
package com.jaltatia.hellotp.features.onboarding.common.timeoutconfig

data class FFSDiscoveryTimeout(
    val local: Long?,
    val cloud: Long?
)
