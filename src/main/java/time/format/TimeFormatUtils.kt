/*
 * Rebuilds time strings from their integer pieces and reports whether a Context lays out right to
 * left. formatUtcOffset reuses formatLtrTime for the text after a four-character prefix.
 */
package time.format

import android.content.Context
import android.view.View
import java.util.Formatter

object TimeFormatUtils {
    @JvmStatic
    fun formatRtlTime(rtlTime: String): String {
        // Every piece must parse as an Int, or toInt throws NumberFormatException and the method
        // fails instead of returning the input.
        val numList = rtlTime.split(*charArrayOf()).map { it.toInt() }
        val sb = StringBuilder()
        // Six pieces are joined as a-b-c d:e:f, and each piece after the first that is below 10
        // gets a leading zero, so 12,3,5,9,7,30 gives 12-03-05 09:07:30.
        if (numList.size == 6) {
            sb.append(numList[0].toString() + "-")
            if (numList[1] < 10) {
                sb.append('0')
            }
            sb.append(numList[1].toString() + "-")
            if (numList[2] < 10) {
                sb.append('0')
            }
            sb.append(numList[2].toString() + " ")
            if (numList[3] < 10) {
                sb.append('0')
            }
            sb.append(numList[3].toString() + ":")
            if (numList[4] < 10) {
                sb.append('0')
            }
            sb.append(numList[4].toString() + ":")
            if (numList[5] < 10) {
                sb.append('0')
            }
            sb.append("" + numList[5])
            return sb.toString()
        } else if (numList.size == 3) {
            sb.append(numList[0].toString() + "-")
            if (numList[1] < 10) {
                sb.append('0')
            }
            sb.append(numList[1].toString() + "-")
            if (numList[2] < 10) {
                sb.append('0')
            }
            sb.append("" + numList[2])
            return sb.toString()
        }
        return rtlTime
    }

    @JvmStatic
    fun formatLtrTime(ltrTime: String): String {
        val numList = ltrTime.split(*charArrayOf()).map { it.toInt() }
        val formatter = Formatter()
        // Two or three numbers are passed as arguments to the format string, and any other count
        // returns the input unchanged.
        return when (numList.size) {
            3 -> {
                formatter.format("", numList[0], numList[1], numList[2])
                    .toString()
            }
            2 -> {
                formatter.format("", numList[0], numList[1])
                    .toString()
            }
            else -> {
                ltrTime
            }
        }
    }

    @JvmStatic
    fun formatUtcOffset(utcOffset: String): String {
        // Prefixes are tested in this order and are case-sensitive. substring(4) drops exactly the
        // four prefix characters, which are then added back around the formatted remainder.
        return if (utcOffset.startsWith("GMT-")) {
            val targetUtcOffset = utcOffset.substring(4)
            "GMT-" + formatLtrTime(targetUtcOffset)
        } else if (utcOffset.startsWith("GMT+")) {
            val targetUtcOffset = utcOffset.substring(4)
            "GMT+" + formatLtrTime(targetUtcOffset)
        } else if (utcOffset.startsWith("UTC-")) {
            val targetUtcOffset = utcOffset.substring(4)
            "UTC-" + formatLtrTime(targetUtcOffset)
        } else if (utcOffset.startsWith("UTC+")) {
            val targetUtcOffset = utcOffset.substring(4)
            "UTC+" + formatLtrTime(targetUtcOffset)
        } else {
            utcOffset
        }
    }

    @JvmStatic
    fun isRtlLayout(context: Context?): Boolean {
        // A null context counts as left to right.
        context ?: return false
        val config = context.resources.configuration
        return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
