package com.jaltatia.libtpnetwork.enumerate

/**
 * Avatars a user can give a newer-generation or legacy-protocol wall switch, by their stored names: the switch itself,
 * then the lamps and the fan it may drive.
 */
enum class EnumSwitchAvatarType(val value: String) {
    SWITCH_S500("switch_s500"),
    SWITCH_S500D("switch_s500d"),
    SWITCH_KS240("switch_ks240"),
    SWITCH_HS200("switch_hs200"),
    SWITCH_HS220("switch_hs220"),
    TABLE_LAMP_1("table_lamp_1"),
    TABLE_LAMP_2("table_lamp_2"),
    TABLE_LAMP_3("table_lamp_3"),
    TABLE_LAMP_4("table_lamp_4"),
    TABLE_LAMP_5("table_lamp_5"),
    HANG_LAMP_1("hang_lamp_1"),
    HANG_LAMP_2("hang_lamp_2"),
    HANG_LAMP_3("hang_lamp_3"),
    FLOOR_LAMP_1("floor_lamp_1"),
    FLOOR_LAMP_2("floor_lamp_2"),
    FLOOR_LAMP_3("floor_lamp_3"),
    CEILING_FAN("ceiling_fan");

    companion object {
        private val lamps = listOf(
            TABLE_LAMP_1, TABLE_LAMP_2, TABLE_LAMP_3, TABLE_LAMP_4, TABLE_LAMP_5,
            HANG_LAMP_1, HANG_LAMP_2, HANG_LAMP_3, FLOOR_LAMP_1, FLOOR_LAMP_2, FLOOR_LAMP_3
        )

        /** The avatar with this stored name, or null. */
        @JvmStatic
        fun fromString(value: String?): EnumSwitchAvatarType? = values().firstOrNull { it.value == value }

        /** An on/off switch: its own art, the lamps and the ceiling fan. */
        @JvmStatic
        fun getSwitchAvatarTypes(): List<EnumSwitchAvatarType> = listOf(SWITCH_S500) + lamps + CEILING_FAN

        /** A dimmer: its own art and the lamps it can dim. */
        @JvmStatic
        fun getDimmerAvatarTypes(): List<EnumSwitchAvatarType> = listOf(SWITCH_S500D) + lamps
    }
}
