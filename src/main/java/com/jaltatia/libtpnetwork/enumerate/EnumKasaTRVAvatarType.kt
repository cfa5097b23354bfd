/*
 * Lists thermostat avatar identifiers. KASA_TRV is the only entry flagged isCommon = false, and
 * all the room or place entries default to true. Lookups by string go through a map filled in the
 * companion init. getKasaTRVAvatarValues builds the selectable list from the common entries with
 * the device value placed first.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class EnumKasaTRVAvatarType(val value: String, val isCommon: Boolean = true) {
    KASA_TRV("kasa_trv", false),

    // common section

    KASA_BABY_ROOM("kasa_baby_room"),
    KASA_BALCONY("kasa_balcony"),
    KASA_BATHROOM("kasa_bathroom"),
    KASA_BEDROOM("kasa_bedroom"),
    KASA_CAT_TREE("kasa_cat_tree"),
    KASA_COAT_ROOM("kasa_coat_room"),
    KASA_DINING_ROOM("kasa_dining_room"),
    KASA_DOG_HOUSE("kasa_dog_house"),
    KASA_ENTRANCE("kasa_entrance"),
    KASA_FIREPLACE("kasa_fireplace"),
    KASA_GARAGE("kasa_garage"),
    KASA_GYM("kasa_gym"),
    KASA_HOME("kasa_home"),
    KASA_KITCHEN("kasa_kitchen"),
    KASA_LIVING_ROOM("kasa_living_room"),
    KASA_OFFICE("kasa_office"),
    KASA_OUTDOOR("kasa_outdoor"),
    KASA_SAFE("kasa_safe"),
    KASA_SHOP("kasa_shop"),
    KASA_STUDY("kasa_study"),
    KASA_SWIMMING_POOL("kasa_swimming_pool"),
    KASA_WAREHOUSE("kasa_warehouse"),
    KASA_WINDOW("kasa_window"),
    KASA_HALLWAY("kasa_hallway");

    companion object {
        /**
         * Maps each entry's value string to its entry. It is filled by the init block below, which
         * must run after this initializer.
         */
        private val mTypeMap = mutableMapOf<String, EnumKasaTRVAvatarType>()

        @JvmStatic
        fun fromString(value: String?): EnumKasaTRVAvatarType? {
            return findByValue(value)
        }

        /**
         * Returns null for null or for any string not registered in the map.
         */
        fun findByValue(value: String?): EnumKasaTRVAvatarType? {
            return mTypeMap[value]
        }

        @JvmStatic
        fun getKasaTRVAvatarValues(): List<String> {
            return getCommonValues().apply {
                add(0, KASA_TRV.value)
            }
        }

        /**
         * Excludes KASA_TRV through its isCommon flag. Each call returns a fresh mutable list, so
         * the add(0, …) done by the caller never alters a shared list.
         */
        private fun getCommonValues(): MutableList<String> {
            return entries.filter { it.isCommon }.map { it.value }.toMutableList()
        }

        init {
            entries.forEach {
                mTypeMap[it.value] = it
            }
        }
    }
}
