/*
 * Holds name constants for shortcut avatars and one array of the names offered. The array's
 * contents depend on a remodel flag that is read once, when the object is first initialized.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.smart

import sh0.RemodelConfig

object BrileNiaAvatarNames {
    /**
     * The twelve Smart names head both arrays in this order, so each has the same index whichever
     * branch is taken.
     */
    const val SMART_ONE_CLICK = "SmartOneClick"
    const val SMART_LEAVE_HOME = "SmartLeaveHome"
    const val SMART_BACK_TO_HOME = "SmartBackToHome"
    const val SMART_SLEEP_MODE = "SmartSleepMode"
    const val SMART_READ = "SmartRead"
    /**
     * The string value is spelled SmartVedio, and comparisons go by that exact value, not by the
     * constant's name.
     */
    const val SMART_VIDEO = "SmartVedio"
    const val SMART_GAME = "SmartGame"
    const val SMART_MUSIC = "SmartMusic"
    const val SMART_WAKE = "SmartWake"
    const val SMART_SCANNING = "SmartScanning"
    const val SMART_MISSION = "SmartMission"
    const val SMART_AUTO = "SmartAuto"
    /**
     * The snake_case scene names from here down appear only in the remodel array, after the twelve
     * Smart names.
     */
    const val SCENE_ROMANTIC_DINNER = "romantic_dinner_scene"
    const val SCENE_SUNRISE = "sunrise_scene"
    const val SCENE_SUNSET = "sunset_scene"
    const val SCENE_GOOD_MORNING = "good_morning_scene"
    const val SCENE_BEDROOM = "bedroom_scene"
    const val SCENE_EVENING = "evening_scene"
    const val SCENE_MOVIE_NIGHT = "movie_night_scene"
    const val SCENE_TV_TIME = "tv_time_scene"
    const val SCENE_SPORT = "sport_scene"
    const val SCENE_WORKOUT = "workout_scene"
    const val SCENE_STUDY_TIME = "study_time_scene"
    const val SCENE_COLD = "cold_scene"
    const val SCENE_ROMANCE = "romance_scene"
    const val SCENE_BABY = "baby_scene"
    const val SCENE_KITCHEN = "kitchen_scene"
    const val SCENE_LIVING_ROOM = "living_room_scene"
    const val SCENE_BATHROOM = "bathroom_scene"
    const val SCENE_GARAGE = "garage_scene"
    const val SCENE_COCKTAIL_PARTY = "cocktail_party_scene"
    const val SCENE_EATING = "eating_scene"
    const val SCENE_DINNER = "dinner_scene"
    const val SCENE_BBQ = "bbq_scene"
    const val SCENE_COOKING = "cooking_scene"
    const val SCENE_COFFEE_TEA = "coffee_tea_scene"
    const val SCENE_HOT = "hot_scene"
    const val SCENE_LOW_TEMP = "low_temp_scene"
    const val SCENE_TOO_HOT = "too_hot_scene"
    const val SCENE_PARENTS = "parents_scene"
    const val SCENE_KIDS = "kids_scene"
    const val SCENE_FAMILY = "family_scene"
    const val SCENE_ALL_ON = "all_on_scene"
    const val SCENE_ALL_OFF = "all_off_scene"
    /**
     * This is the last entry of the remodel array.
     */
    const val SCENE_DEFAULT = "default_scene"

    /**
     * JvmField exposes the array to Java as a static field with no getter. The flag is checked
     * only during object initialization, so if isRemodelEnabled later returns something else, the
     * array is not rebuilt.
     */
    @JvmField
    val ShortcutAvatarNames = if (RemodelConfig.isRemodelEnabled())
         /**
          * With remodel enabled there are 45 names: the 12 Smart entries, then 33 scene entries
          * ending with SCENE_DEFAULT. With it disabled, only the 12 Smart entries are present.
          */
         arrayOf(
        SMART_ONE_CLICK,
        SMART_LEAVE_HOME,
        SMART_BACK_TO_HOME,
        SMART_SLEEP_MODE,
        SMART_READ,
        SMART_VIDEO,
        SMART_GAME,
        SMART_MUSIC,
        SMART_WAKE,
        SMART_SCANNING,
        SMART_MISSION,
        SMART_AUTO,
        SCENE_ROMANTIC_DINNER,
        SCENE_SUNRISE,
        SCENE_SUNSET,
        SCENE_GOOD_MORNING,
        SCENE_BEDROOM,
        SCENE_EVENING,
        SCENE_MOVIE_NIGHT,
        SCENE_TV_TIME,
        SCENE_SPORT,
        SCENE_WORKOUT,
        SCENE_STUDY_TIME,
        SCENE_COLD,
        SCENE_ROMANCE,
        SCENE_BABY,
        SCENE_KITCHEN,
        SCENE_LIVING_ROOM,
        SCENE_BATHROOM,
        SCENE_GARAGE,
        SCENE_COCKTAIL_PARTY,
        SCENE_EATING,
        SCENE_DINNER,
        SCENE_BBQ,
        SCENE_COOKING,
        SCENE_COFFEE_TEA,
        SCENE_HOT,
        SCENE_LOW_TEMP,
        SCENE_TOO_HOT,
        SCENE_PARENTS,
        SCENE_KIDS,
        SCENE_FAMILY,
        SCENE_ALL_ON,
        SCENE_ALL_OFF,
        SCENE_DEFAULT
    )else arrayOf(
        SMART_ONE_CLICK,
        SMART_LEAVE_HOME,
        SMART_BACK_TO_HOME,
        SMART_SLEEP_MODE,
        SMART_READ,
        SMART_VIDEO,
        SMART_GAME,
        SMART_MUSIC,
        SMART_WAKE,
        SMART_SCANNING,
        SMART_MISSION,
        SMART_AUTO
    )
}
