/*
 * Lists onboarding order types with the string each one carries; QUERY is the only one.
 */
package com.jaltatia.iot.debug.device

enum class TSSOnboardingOrderType(val type: String) {
    QUERY("query")
}
