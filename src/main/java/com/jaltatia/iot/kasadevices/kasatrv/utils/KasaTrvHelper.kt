/*
 * Maps a thermostat avatar choice and device model to drawable and string resource IDs, classifies
 * devices as KE100 or KE110 by a substring test on the model name, opens the restart-guide and
 * battery-replacement fragments, and reads a sub-device's battery percentage. Both avatar lookups
 * call isKe110Model to pick the model-specific fallback image. The ID-based check resolves the
 * device through TPIoTClientManager, then goes isKe110Device, then isKe110Model. The object holds
 * no state, so the calls can be made in any order.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.devicecommon.view.subg.BaseRestartGuideFragment
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVReplaceBatteryFragment
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVRestartGuideFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.enumerate.EnumKasaTRVAvatarType

object KasaTrvHelper {
    /**
     * Room avatars choose the on or off variant of their own icon. KASA_TRV, a null avatar and any
     * enum value not listed fall back to the device picture: KE110 art when the model contains
     * "KE110", otherwise KE100 art. Example: avatar null, model "KE110(EU)", isOn false gives
     * kasa_iot_icon_ke110_off. Example: KASA_GYM with isOn true gives kasa_iot_icon_gym_on,
     * whatever the model.
     */
    @JvmStatic
    @DrawableRes
    fun getAvatarIcon(avatar: EnumKasaTRVAvatarType?, model: String?, isOn: Boolean) = when (avatar) {
        // This branch gives the same result as the else branch at the end, so an explicit KASA_TRV
        // and an unrecognised avatar look the same.
        EnumKasaTRVAvatarType.KASA_TRV -> if (isKe110Model(model)) {
            if (isOn) {
                R.drawable.kasa_iot_icon_ke110_on
            } else {
                R.drawable.kasa_iot_icon_ke110_off
            }
        } else {
            if (isOn) {
                R.drawable.kasa_iot_icon_ke100_on
            } else {
                R.drawable.kasa_iot_icon_ke100_off
            }
        }
        EnumKasaTRVAvatarType.KASA_BABY_ROOM -> if (isOn) R.drawable.kasa_iot_icon_baby_room_on else R.drawable.kasa_iot_icon_baby_room_off
        EnumKasaTRVAvatarType.KASA_BALCONY -> if (isOn) R.drawable.kasa_iot_icon_balcony_on else R.drawable.kasa_iot_icon_balcony_off
        EnumKasaTRVAvatarType.KASA_BATHROOM -> if (isOn) R.drawable.kasa_iot_icon_bathroom_on else R.drawable.kasa_iot_icon_bathroom_off
        EnumKasaTRVAvatarType.KASA_BEDROOM -> if (isOn) R.drawable.kasa_iot_icon_bedroom_on else R.drawable.kasa_iot_icon_bedroom_off
        EnumKasaTRVAvatarType.KASA_CAT_TREE -> if (isOn) R.drawable.kasa_iot_icon_cat_tree_on else R.drawable.kasa_iot_icon_cat_tree_off
        EnumKasaTRVAvatarType.KASA_COAT_ROOM -> if (isOn) R.drawable.kasa_iot_icon_coat_room_on else R.drawable.kasa_iot_icon_coat_room_off
        EnumKasaTRVAvatarType.KASA_DINING_ROOM -> if (isOn) R.drawable.kasa_iot_icon_dining_room_on else R.drawable.kasa_iot_icon_dining_room_off
        EnumKasaTRVAvatarType.KASA_DOG_HOUSE -> if (isOn) R.drawable.kasa_iot_icon_dog_house_on else R.drawable.kasa_iot_icon_dog_house_off
        EnumKasaTRVAvatarType.KASA_ENTRANCE -> if (isOn) R.drawable.kasa_iot_icon_entrance_on else R.drawable.kasa_iot_icon_entrance_off
        EnumKasaTRVAvatarType.KASA_FIREPLACE -> if (isOn) R.drawable.kasa_iot_icon_fireplace_on else R.drawable.kasa_iot_icon_fireplace_off
        EnumKasaTRVAvatarType.KASA_GARAGE -> if (isOn) R.drawable.kasa_iot_icon_garage_on else R.drawable.kasa_iot_icon_garage_off
        EnumKasaTRVAvatarType.KASA_GYM -> if (isOn) R.drawable.kasa_iot_icon_gym_on else R.drawable.kasa_iot_icon_gym_off
        EnumKasaTRVAvatarType.KASA_HOME -> if (isOn) R.drawable.kasa_iot_icon_home_on else R.drawable.kasa_iot_icon_home_off
        EnumKasaTRVAvatarType.KASA_KITCHEN -> if (isOn) R.drawable.kasa_iot_icon_kitchen_on else R.drawable.kasa_iot_icon_kitchen_off
        EnumKasaTRVAvatarType.KASA_LIVING_ROOM -> if (isOn) R.drawable.kasa_iot_icon_living_room_on else R.drawable.kasa_iot_icon_living_room_off
        EnumKasaTRVAvatarType.KASA_OFFICE -> if (isOn) R.drawable.kasa_iot_icon_office_on else R.drawable.kasa_iot_icon_office_off
        EnumKasaTRVAvatarType.KASA_OUTDOOR -> if (isOn) R.drawable.kasa_iot_icon_outdoor_on else R.drawable.kasa_iot_icon_outdoor_off
        EnumKasaTRVAvatarType.KASA_SAFE -> if (isOn) R.drawable.kasa_iot_icon_safe_on else R.drawable.kasa_iot_icon_safe_off
        EnumKasaTRVAvatarType.KASA_SHOP -> if (isOn) R.drawable.kasa_iot_icon_shop_on else R.drawable.kasa_iot_icon_shop_off
        EnumKasaTRVAvatarType.KASA_STUDY -> if (isOn) R.drawable.kasa_iot_icon_study_on else R.drawable.kasa_iot_icon_study_off
        EnumKasaTRVAvatarType.KASA_SWIMMING_POOL -> if (isOn) R.drawable.kasa_iot_icon_swimming_pool_on else R.drawable.kasa_iot_icon_swimming_pool_off
        EnumKasaTRVAvatarType.KASA_WAREHOUSE -> if (isOn) R.drawable.kasa_iot_icon_warehouse_on else R.drawable.kasa_iot_icon_warehouse_off
        EnumKasaTRVAvatarType.KASA_WINDOW -> if (isOn) R.drawable.kasa_iot_icon_window_on else R.drawable.kasa_iot_icon_window_off
        EnumKasaTRVAvatarType.KASA_HALLWAY -> if (isOn) R.drawable.kasa_iot_icon_hallway_on else R.drawable.kasa_iot_icon_hallway_off
        else -> if (isKe110Model(model)) {
            if (isOn) {
                R.drawable.kasa_iot_icon_ke110_on
            } else {
                R.drawable.kasa_iot_icon_ke110_off
            }
        } else {
            if (isOn) {
                R.drawable.kasa_iot_icon_ke100_on
            } else {
                R.drawable.kasa_iot_icon_ke100_off
            }
        }
    }

    /**
     * Returns a content-description string for the avatar. Room avatars map one-to-one. KASA_TRV,
     * null and unlisted values all resolve to avatar_desc_kasa_trv.
     */
    @JvmStatic
    @StringRes
    fun getAvatarDescription(avatar: EnumKasaTRVAvatarType?, model: String?) = when (avatar) {
        // Both model branches return avatar_desc_kasa_trv, so the model never changes this result.
        EnumKasaTRVAvatarType.KASA_TRV -> if (isKe110Model(model)) {
            R.string.avatar_desc_kasa_trv
        } else {
            R.string.avatar_desc_kasa_trv
        }
        EnumKasaTRVAvatarType.KASA_BABY_ROOM -> R.string.avatar_desc_kasa_baby_room
        EnumKasaTRVAvatarType.KASA_BALCONY -> R.string.avatar_desc_kasa_balcony
        EnumKasaTRVAvatarType.KASA_BATHROOM -> R.string.avatar_desc_kasa_bathroom
        EnumKasaTRVAvatarType.KASA_BEDROOM -> R.string.avatar_desc_kasa_bedroom
        EnumKasaTRVAvatarType.KASA_CAT_TREE -> R.string.avatar_desc_kasa_cat_tree
        EnumKasaTRVAvatarType.KASA_COAT_ROOM -> R.string.avatar_desc_kasa_coat_room
        EnumKasaTRVAvatarType.KASA_DINING_ROOM -> R.string.avatar_desc_kasa_dining_room
        EnumKasaTRVAvatarType.KASA_DOG_HOUSE -> R.string.avatar_desc_kasa_dog_house
        EnumKasaTRVAvatarType.KASA_ENTRANCE -> R.string.avatar_desc_kasa_entrance
        EnumKasaTRVAvatarType.KASA_FIREPLACE -> R.string.avatar_desc_kasa_fireplace
        EnumKasaTRVAvatarType.KASA_GARAGE -> R.string.avatar_desc_kasa_garage
        EnumKasaTRVAvatarType.KASA_GYM -> R.string.avatar_desc_kasa_gym
        EnumKasaTRVAvatarType.KASA_HOME -> R.string.avatar_desc_kasa_home
        EnumKasaTRVAvatarType.KASA_KITCHEN -> R.string.avatar_desc_kasa_kitchen
        EnumKasaTRVAvatarType.KASA_LIVING_ROOM -> R.string.avatar_desc_kasa_living_room
        EnumKasaTRVAvatarType.KASA_OFFICE -> R.string.avatar_desc_kasa_office
        EnumKasaTRVAvatarType.KASA_OUTDOOR -> R.string.avatar_desc_kasa_outdoor
        EnumKasaTRVAvatarType.KASA_SAFE -> R.string.avatar_desc_kasa_safe
        EnumKasaTRVAvatarType.KASA_SHOP -> R.string.avatar_desc_kasa_shop
        EnumKasaTRVAvatarType.KASA_STUDY -> R.string.avatar_desc_kasa_study
        EnumKasaTRVAvatarType.KASA_SWIMMING_POOL -> R.string.avatar_desc_kasa_swimming_pool
        EnumKasaTRVAvatarType.KASA_WAREHOUSE -> R.string.avatar_desc_kasa_warehouse
        EnumKasaTRVAvatarType.KASA_WINDOW -> R.string.avatar_desc_kasa_window
        EnumKasaTRVAvatarType.KASA_HALLWAY -> R.string.avatar_desc_kasa_hallway
        else -> if (isKe110Model(model)) {
            R.string.avatar_desc_kasa_trv
        } else {
            R.string.avatar_desc_kasa_trv
        }
    }

    /**
     * Builds a new KasaTRVRestartGuideFragment on each call, typed as the shared base class so
     * callers only see BaseRestartGuideFragment.
     */
    @JvmStatic
    fun createRestartGuideFragment(): BaseRestartGuideFragment<*> {
        return KasaTRVRestartGuideFragment()
    }

    /**
     * A null device passes a null model on, and isKe110Model returns false for it.
     */
    @JvmStatic
    fun isKe110Device(device: BaseALIoTDevice?) = isKe110Model(device?.deviceModel)

    /**
     * Looks the device up by its MD5 id and applies the model test. A null lookup result gives
     * false.
     */
    @JvmStatic
    fun isKe110DeviceById(deviceIDMD5: String): Boolean {
        val device = TPIoTClientManager.getDeviceByIdMd5(deviceIDMD5)
        return isKe110Device(device)
    }

    @JvmStatic
    fun isKe100Device(device: BaseALIoTDevice?) = isKe100Model(device?.deviceModel)

    /**
     * Case-sensitive substring match. "KE100 V2" gives true, while "ke100", null or "" give false.
     * The return inside forEach exits this whole function, because forEach is inline. Adding names
     * to the list widens the match.
     */
    @JvmStatic
    fun isKe100Model(model: String?): Boolean {
        model.takeUnless { it.isNullOrEmpty() }?.let {
            listOf(
                "KE100",
            ).forEach { name ->
                if (it.contains(name)) {
                    return true
                }
            }
        }
        return false
    }

    fun isKe110Model(model: String?): Boolean {
        model.takeUnless { it.isNullOrEmpty() }?.let {
            listOf(
                "KE110",
            ).forEach { name ->
                if (it.contains(name)) {
                    return true
                }
            }
        }
        return false
    }

    fun showRestartGuide(fragmentManager: FragmentManager?) {
        // A null manager makes the call a silent no-op, so nothing is shown.
        fragmentManager ?: return

        // showSingle belongs to the base fragment type returned by createRestartGuideFragment.
        createRestartGuideFragment().showSingle(fragmentManager)
    }

    /**
     * Opens the battery-replacement fragment. A null FragmentManager returns without showing
     * anything.
     */
    @JvmStatic
    fun showReplaceBatteryDialog(fragmentManager: FragmentManager?) {
        fragmentManager ?: return

        KasaTRVReplaceBatteryFragment().showSingle(fragmentManager)
    }

    /**
     * Returns the sub-device's battery percentage, or -1 when the sub-device or its percentage is
     * null. Callers must check for -1 before treating the value as a percentage.
     */
    fun getBatteryLevel(subDevice: IoTSubDevice?): Int {
        return subDevice?.batteryPercentage ?: -1
    }
}
