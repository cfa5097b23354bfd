/*
 * Chooses the image resource shown for smart-action avatars, group entries, add buttons and
 * warning markers. Choices that vary by build go through ServiceKeys.isProduction(). In production
 * they use the fixed tables and resources in this file; otherwise they use GroupUtils, SmartUtils
 * or other resources. The two avatar tables first check the type string against allowed lists in
 * SmartRepository, so a null or unknown type resolves to the list's first entry before lookup.
 * setAvatarIcon routes a type to the trigger or shortcut table.
 */
package com.jaltatia.iot.view.smart.utils

import app.accessibility.ThemeColors
import android.widget.ImageView
import com.jaltatia.iot.Utils.iot.GroupUtils
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.widget.ItemSmartSettingLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository

/**
 * A null type, or one not in SmartRepository.AUTOMATION_AVATARS, is replaced by the list's first
 * entry, so that list must be non-empty for such input. An unlisted type therefore gets whatever
 * icon AUTOMATION_AVATARS[0] maps to. Any listed type outside the three named non-timer cases
 * shows the timer icon.
 */
fun getTriggerIcon(type: String?): Int {
    val newType =
        if (type != null && SmartRepository.AUTOMATION_AVATARS.contains(type)) type else SmartRepository.AUTOMATION_AVATARS[0]
    return when (newType) {
        "SmartTerminalTrigger" -> R.drawable.ic_kasa_smart_terminal_trigger
        "SmartDeviceTrigger" -> R.drawable.ic_kasa_smart_device_trigger
        "SmartMultiTrigger" -> R.drawable.ic_kasa_smart_multi_trigger
        "SmartTimeTrigger" -> R.drawable.ic_kasa_smart_timer_trigger
        else -> R.drawable.ic_kasa_smart_timer_trigger
    }
}

/**
 * Works like getTriggerIcon but with SmartRepository.SHORTCUT_AVATARS. Null or unlisted types fall
 * back to the list's first entry. A listed type with no branch below shows the one-click icon, the
 * same drawable used for SmartOneClick.
 */
fun getShortcutIcon(type: String?): Int {
    val newType =
        if (type != null && SmartRepository.SHORTCUT_AVATARS.contains(type)) type else SmartRepository.SHORTCUT_AVATARS[0]
    return when (newType) {
        "SmartSleepMode" -> R.drawable.ic_kasa_scene_good_night
        "SmartLeaveHome" -> R.drawable.ic_kasa_scene_leaving_home
        "SmartBackToHome" -> R.drawable.ic_kasa_scene_arriving_home
        "SmartMission" -> R.drawable.ic_kasa_shortcut_mission
        "SmartOneClick" -> R.drawable.ic_kasa_shortcut_one_click
        "SmartRead" -> R.drawable.ic_kasa_scene_reading
        "SmartWake" -> R.drawable.ic_kasa_shortcut_wake
        "SmartMusic" -> R.drawable.ic_kasa_scene_music
        "SmartVedio" -> R.drawable.ic_kasa_shortcut_video
        "SmartScanning" -> R.drawable.ic_kasa_shortcut_scanning
        "SmartAuto" -> R.drawable.ic_kasa_shortcut_auto
        "SmartGame" -> R.drawable.ic_kasa_scene_game_night
        "sunset_scene" -> R.drawable.ic_kasa_scene_sunset
        "sunrise_scene" -> R.drawable.ic_kasa_scene_sunrise
        "garage_scene" -> R.drawable.ic_kasa_scene_garage
        "kids_scene" -> R.drawable.ic_kasa_scene_kids_home
        "kitchen_scene" -> R.drawable.ic_kasa_scene_kitchen
        "family_scene" -> R.drawable.ic_kasa_scene_family_home
        "tv_time_scene" -> R.drawable.ic_kasa_scene_tv_time
        "living_room_scene" -> R.drawable.ic_kasa_scene_extension_cord
        "eating_scene" -> R.drawable.ic_kasa_scene_eating
        "coffee_tea_scene" -> R.drawable.ic_kasa_scene_afternoon_coffee_tea
        "cooking_scene" -> R.drawable.ic_kasa_scene_cooking
        "parents_scene" -> R.drawable.ic_kasa_scene_parents_home
        "bathroom_scene" -> R.drawable.ic_kasa_scene_bathroom
        "bedroom_scene" -> R.drawable.ic_kasa_scene_bedroom
        "good_morning_scene" -> R.drawable.ic_kasa_scene_good_morning
        "default_scene" -> R.drawable.ic_kasa_scene_default
        "evening_scene" -> R.drawable.ic_kasa_scene_evening
        "study_time_scene" -> R.drawable.ic_kasa_scene_studying_homework
        "baby_scene" -> R.drawable.ic_kasa_scene_baby
        "workout_scene" -> R.drawable.ic_kasa_scene_exercise
        "low_temp_scene" -> R.drawable.ic_kasa_scene_low_temp
        "cold_scene" -> R.drawable.ic_kasa_scene_cold
        "hot_scene" -> R.drawable.ic_kasa_scene_hot
        "too_hot_scene" -> R.drawable.ic_kasa_scene_too_hot
        "all_on_scene" -> R.drawable.ic_kasa_scene_all_on
        "all_off_scene" -> R.drawable.ic_kasa_scene_all_off
        "movie_night_scene" -> R.drawable.ic_kasa_scene_generic_movie
        "bbq_scene" -> R.drawable.ic_kasa_scene_bbq
        "cocktail_party_scene" -> R.drawable.ic_kasa_scene_party_cocktail
        "dinner_scene" -> R.drawable.ic_kasa_scene_regular_dinner
        "romantic_dinner_scene" -> R.drawable.ic_kasa_scene_romantic_dinner
        "romance_scene" -> R.drawable.ic_kasa_scene_romance
        "sport_scene" -> R.drawable.ic_kasa_scene_sport
        else -> R.drawable.ic_kasa_shortcut_one_click
    }
}

/**
 * A null view makes this a no-op. In production every group gets the same generic icon and info is
 * ignored. Otherwise info, which may be null, is passed to GroupUtils.setGroupIcon along with the
 * view.
 */
fun setGroupIcon(info: GroupInfo?, view: ImageView?) {
    view?.apply {
        if (ServiceKeys.isProduction()) {
            setImageResource(R.drawable.ic_groups_icon)
        } else {
            GroupUtils.setGroupIcon(info, this)
        }
    }
}

/**
 * Only the icon resource depends on the build. The tint from ThemeColors.getPrimaryColor is
 * applied afterwards in both cases, using the layout's own context.
 */
fun ItemSmartSettingLayout.setAddItemIcon() {
    setItemIcon(
        if (ServiceKeys.isProduction()) {
            R.drawable.ic_green_add_32
        } else {
            R.mipmap.ic_blue_add
        }
    )
    setItemIconTintColor(ThemeColors.getPrimaryColor(context))
}

fun ImageView.setWarnIcon() {
    setImageResource(
        if (ServiceKeys.isProduction()) {
            R.mipmap.ic_warn_kasa
        } else {
            R.mipmap.ic_warn_tether
        }
    )
}

/**
 * isShortcut picks the shortcut or trigger mapping. In production the tables in this file decide
 * the resource; otherwise the same-named functions on SmartUtils decide it.
 */
fun ImageView.setAvatarIcon(type: String?, isShortcut: Boolean) {
    if (isShortcut) {
        setImageResource(
            if (ServiceKeys.isProduction()) {
                getShortcutIcon(type)
            } else {
                SmartUtils.getShortcutIcon(type)
            }
        )
    } else {
        setImageResource(
            if (ServiceKeys.isProduction()) {
                getTriggerIcon(type)
            } else {
                SmartUtils.getTriggerIcon(type)
            }
        )
    }
}
