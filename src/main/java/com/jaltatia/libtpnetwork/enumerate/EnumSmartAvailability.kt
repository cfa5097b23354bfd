/*
 * Classifies availability into three levels and derives a level from an available count measured
 * against a total. isAvailable is true for both partial and full availability.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class EnumSmartAvailability {
    UNAVAILABLE,
    PART_AVAILABLE,
    AVAILABLE;

    val isAvailable: Boolean
        get() = this != UNAVAILABLE

    companion object {
        /**
         * 根据数量计算可用性
         * @param count 可用数量
         * @param total 总数
         * @return 可用性状态
         */
        @JvmStatic
        fun fromCount(count: Int, total: Int): EnumSmartAvailability {
            // A zero or negative total yields UNAVAILABLE before count is examined, so
            // fromCount(0, 0) is UNAVAILABLE.
            if (total <= 0) return UNAVAILABLE
            // With a total of 5: a count of 0 gives UNAVAILABLE, 2 gives PART_AVAILABLE, 5 gives
            // AVAILABLE, and 6 reaches else. A negative count passes count < total and gives
            // PART_AVAILABLE.
            return when {
                count == 0 -> UNAVAILABLE
                count < total -> PART_AVAILABLE
                count == total -> AVAILABLE
                else -> UNAVAILABLE // 越界也认为不可用
            }
        }
    }
}
