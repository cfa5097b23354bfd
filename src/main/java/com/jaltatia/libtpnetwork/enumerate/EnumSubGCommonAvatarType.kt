/*
 * Lists avatar identifiers of two kinds. Seven device-specific entries are flagged isCommon =
 * false, and the shared room or place entries default to true. Each get…AvatarValues method builds
 * a new list of the common values in declaration order, with exactly one device-specific value
 * placed first; the other six device values are left out. A lookup by string goes through a map
 * filled once in the companion init.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class EnumSubGCommonAvatarType(val value: String, val isCommon: Boolean = true) {
    SENSOR("sensor", false),
    SENSOR_T110("sensor_t110", false),
    BUTTON("button", false),
    TRV("trv", false),
    SENSOR_T310("sensor_t310", false),
    SENSOR_T300("sensor_t300", false),
    SENSOR_T315("sensor_t315", false),

    // common section

    BABY_ROOM("baby_room"),
    BALCONY("balcony"),
    BATHROOM("bathroom"),
    BEDROOM("bedroom"),
    CAT_TREE("cat_tree"),
    COAT_ROOM("coat_room"),
    DINING_ROOM("dining_room"),
    DOG_HOUSE("dog_house"),
    ENTRANCE("entrance"),
    FIREPLACE("fireplace"),
    GARAGE("garage"),
    GYM("gym"),
    HOME("home"),
    KITCHEN("kitchen"),
    LIVING_ROOM("living_room"),
    OFFICE("office"),
    OUTDOOR("outdoor"),
    SAFE("safe"),
    SHOP("shop"),
    STUDY("study"),
    SWIMMING_POOL("swimming_pool"),
    WAREHOUSE("warehouse"),
    WINDOW("window"),
    HALLWAY("hallway");

    companion object {
        /**
         * Maps each entry's value string to its entry. It is populated by the init block at the
         * bottom of the companion, after this initializer has run.
         */
        private val mTypeMap = mutableMapOf<String, EnumSubGCommonAvatarType>()

        @JvmStatic
        fun fromString(value: String?): EnumSubGCommonAvatarType? {
            return findByValue(value)
        }

        /**
         * Returns null for null or for any unregistered string. Matching is exact and
         * case-sensitive.
         */
        fun findByValue(value: String?): EnumSubGCommonAvatarType? {
            return mTypeMap[value]
        }

        @JvmStatic
        fun getButtonAvatarValues(): List<String> {
            return getCommonValues().apply {
                add(0, BUTTON.value)
            }
        }

        @JvmStatic
        fun getContactSensorAvatarValues(): List<String> {
            // The list leads with SENSOR_T110's value, "sensor_t110".
            return getCommonValues().apply {
                add(0, SENSOR_T110.value)
            }
        }

        @JvmStatic
        fun getMotionSensorAvatarValues(): List<String> {
            // The list leads with SENSOR's value, "sensor".
            return getCommonValues().apply {
                add(0, SENSOR.value)
            }
        }

        @JvmStatic
        fun getTRVAvatarValues(): List<String> {
            return getCommonValues().apply {
                add(0, TRV.value)
            }
        }

        @JvmStatic
        fun getTempHmdtSensorT310AvatarValues(): List<String> {
            return getCommonValues().apply {
                add(0, SENSOR_T310.value)
            }
        }

        @JvmStatic
        fun getTempHmdtSensorT315AvatarValues(): List<String> {
            return getCommonValues().apply {
                add(0, SENSOR_T315.value)
            }
        }

        @JvmStatic
        fun getWaterLeakSensorAvatarValues(): List<String> {
            // The list leads with SENSOR_T300's value, "sensor_t300".
            return getCommonValues().apply {
                add(0, SENSOR_T300.value)
            }
        }

        /**
         * Filters out all seven entries flagged false. The result is a fresh mutable list on each
         * call, so inserting at index 0 in one getter never affects another getter's result.
         */
        private fun getCommonValues(): MutableList<String> {
            return entries.filter { it.isCommon }.map { it.value }.toMutableList()
        }

        /**
         * Registers every entry, common and device-specific alike, so fromString resolves all 31
         * values.
         */
        init {
            entries.forEach {
                mTypeMap[it.value] = it
            }
        }
    }


}
