/*
 * Bundles a clock reading, a timezone and DST info, each nullable and mutable.
 */
package com.jaltatia.libtapocameranetwork.model

data class ClockTimezoneDstStatus(var clockStatus: ClockStatus?, var timezone: Timezone?, var dstInfo: DstInfo?) {
}
