package com.jaltatia.libtprobotmapcommon.enumclass

/**路径点类型**/
enum class RobotPathPointType(val values: List<Int>) {
    /**清扫类型**/
    TYPE_CLEAN(listOf(0, 2, 5)),

    /**回基站type**/
    TYPE_GOTO_CHARGE(listOf(1)),

    /**清扫打断type**/
    TYPE_BREAK(listOf(3)),

    /**导航点type**/
    TYPE_NAVIGATION(listOf(4));

    /**
     * Point type 2 and 5 both count as cleaning, so several raw values can share one enum.
     */
    companion object {
        /**
         * 根据 pointType 的 int 值获取常量枚举变量
         *
         * @param value int
         * @return 常量枚举变量
         */
        fun findByValue(value: Int): RobotPathPointType {
            // find first type whose values contain 'value', else default to CLEAN
            return values().firstOrNull { it.values.contains(value) } ?: TYPE_CLEAN
        }
    }
}
