/*
 * Helpers for Matter setup codes and commissioned-status data.
 */
package app.matter2

import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo

/**
 * True when either the payload or the code has non-whitespace text.
 */
fun MatterSetupInfo.hasSetupCode(): Boolean {
    return this.setupPayload.isNullOrBlank().not() || this.setupCode.isNullOrBlank()
        .not()
}

/**
 * Adds a dash after indices 3 and 6 unless that index is the last one, so "12345678901" becomes
 * "1234-567-8901" and "1234" stays "1234".
 */
fun formatSetupCode(code: String): String {
    val dashSetPositions = arrayOf(3, 6)
    return buildString {
        code.forEachIndexed { index, c ->
            append(c)
            if (index != code.lastIndex && dashSetPositions.contains(index)) {
                append('-')
            }
        }
    }
}

/**
 * A null list and an empty list both count as having no fabrics.
 */
fun MatterCommissionedStatusResult.hasBindFabrics(): Boolean {
    return !this.bindFabrics.isNullOrEmpty()
}
