/*
 * Tracks two independent reasons for showing a red dot as bits in one Int; the dot is wanted while
 * any bit is set.
 */
package app.redpoint

import app.logging2.AppLog

class RedPointController {
    private var shownBits = 0

    /**
     * Sets or clears one bit. Example: bits 3 with FLAG_ONE hidden gives 3 and -2, which is 2.
     */
    private fun updateBits(bit: Int, needToShow: Boolean) {
        shownBits = if (needToShow) {
            shownBits or bit
        } else {
            shownBits and bit.inv()
        }
        AppLog.logVerboseTagged(TAG, "mShownBits: $shownBits")
    }

    /**
     * Only bits 1 and 2 are ever set, so a value above 0 means at least one is on.
     */
    fun hasShownBits(): Boolean {
        return shownBits > 0
    }

    fun setFlagOne(needToShow: Boolean) {
        updateBits(FLAG_ONE, needToShow)
    }

    fun setFlagTwo(needToShow: Boolean) {
        updateBits(FLAG_TWO, needToShow)
    }

    companion object {
        private const val TAG = "HomeAddRedPointController"
        private const val FLAG_ONE = 1
        private const val FLAG_TWO = 2
    }
}
