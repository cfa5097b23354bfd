package app.dorrobex

import android.graphics.Point

/**
 * Wrapper for the params of a dorroBex operation
 */
data class DorroBexOperationInfo(val roomId: Int, val splitPoint1: Point, val splitPoint2: Point) {
    companion object {
        /**
         * A null triple yields null; the room id is narrowed with toInt, so a fractional id such
         * as 3.7 becomes 3.
         */
        fun fromTriple(triple: Triple<Number, Point, Point>?) = triple?.let {
            DorroBexOperationInfo(triple.first.toInt(), triple.second, triple.third)
        }
    }
}
