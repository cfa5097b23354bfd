/*
 * Pairs a thumbnail bitmap with a time position, which is readable only through toString.
 */
package app.summary.model

import android.graphics.Bitmap

class SummaryPlayerThumbnail(
    val bitmap: Bitmap,
    private val timePosition: Long
) {
    override fun toString(): String {
        return "SummaryPlayerThumbnail(bitmap=$bitmap, timePosition=$timePosition)"
    }

}
