/*
 * Pairs a nullable clock reading with a nullable timezone, both mutable.
 */
package com.jaltatia.libtapocameranetwork.model

data class ClockTimezoneInfo(var clockStatus: ClockStatus?,var timezone: Timezone?) {
}
