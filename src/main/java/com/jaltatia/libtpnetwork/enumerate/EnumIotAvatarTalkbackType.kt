/*
 * Lists avatar identifiers, each paired with a string value, and turns a string back into its
 * entry. A map keyed by those values is filled once in the companion's init block. fromString only
 * delegates to findByValue, which reads that map, so a lookup is one exact-match hash lookup
 * rather than a scan of the entries.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class EnumIotAvatarTalkbackType(val value: String) {
    TABLE_LAMP("table_lamp"),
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

    FAN("fan"),
    ICON_AC("ac"),
    ICON_COOKER("cooker"),
    ICON_XMASGNOME("xmasgnome"),
    ICON_SW("sw"),
    ICON_FLLAMP("fllamp"),
    ICON_FLLAMP_MODERN_1("fllamp_modern_1"),
    ICON_FLLAMP_MODERN_2("fllamp_modern_2"),
    ICON_FLOURESCENT_BALLAST("flourescent_ballast"),
    ICON_CEILING_FAN("ceiling_fan"),
    ICON_CEILING_FAN_MODERN("ceiling_fan_modern"),
    ICON_POWERCORD("powercord"),
    ICON_FISHTANK("fishtank"),
    KP400("kp400"),
    ICON_BOLLARD_LIGHT("bollard_light"),
    ICON_PATHWAY_LIGHT("pathway_light"),
    FOUNTAIN("fountain"),
    SNOWMAN("snowman"),
    XMASLITES("xmaslites"),
    PLUG("plug"),
    CEILING_LAMP("cei,ing_lamp"),
    TAPE_LIGHTS("tape_lights"),
    WALL_LAMP("wall_lamp"),
    SOUND("sound"),
    RADIO("radio"),
    HUMIDIFIER("humidifier"),
    KETTLE("kettle"),
    COFFEE_MAKER("coffee_maker"),
    JUICER("juicer"),
    EGG_BOILER("egg_boiler"),
    BREAD_MAKER("bread_maker"),
    HOUSE("house"),
    BULB("bulb"),
    BOXFAN("boxfan"),
    CURLINGIRON("curlingiron"),
    CFL("cfl"),
    LAMP("lamp"),
    HEATER("heater"),
    RADIATOR("radiator"),
    KL430("kl430"),
    WALL_CABINET("wall_cabinet"),
    MINI_BAR("mini_bar"),
    HALLWAY("hallway"),
    WALL_MIRROR("wall_mirror"),
    TELEVISION("television"),
    STAIRCASE("staircase"),
    STEPS("steps"),
    COUCH("couch"),
    AQUARIUM("aquarium"),
    XMASTREE("xmastree"),
    LB("lb"),
    LAMP_MODERN("lamp_modern"),
    LAMP_TRADITIONAL("lamp_traditional"),
    DESKLAMP("desklamp"),
    DESKLAMP_MODERN("desklamp_modern"),
    PENDANT_LIGHT("pendant_light"),
    TRACK_LIGHT("track_light"),
    PENDANT_LIGHT_TRIPLET("pendant_light_triplet");

    companion object {
        /**
         * Keyed by each entry's value. If two entries shared a value, the later one in declaration
         * order would overwrite the earlier. The map must stay declared above the init block,
         * because companion initializers run in textual order.
         */
        private val mTypeMap = mutableMapOf<String, EnumIotAvatarTalkbackType>()

        @JvmStatic
        fun fromString(value: String?): EnumIotAvatarTalkbackType? {
            return findByValue(value)
        }

        /**
         * A null argument or a string with no entry yields null, since no null key is ever stored.
         * Matching is exact, so "Fan" does not find FAN.
         */
        fun findByValue(value: String?): EnumIotAvatarTalkbackType? {
            return mTypeMap[value]
        }

        /**
         * Runs once, when the companion is first initialized. By then all enum constants already
         * exist, so entries is complete and every value is registered before any lookup.
         */
        init {
            entries.forEach {
                mTypeMap[it.value] = it
            }
        }
    }
}
