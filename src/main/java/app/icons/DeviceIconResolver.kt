/*
 * Turns a device icon name into a drawable resource ID, optionally picking a state-specific
 * variant, and can load that drawable as a StateListDrawable. getIconResourceId looks the name up
 * in iconMap. For a nonzero type it reads the base drawable's entry name, appends each state
 * suffix that stateMap lists for that type, and asks Resources.getIdentifier for the variant.
 * Results go through kasaUserFormFactors.getImageResourceId, except when the base entry name
 * cannot be read. Lookups that throw NotFoundException are logged with AppLog.trace and give 0, an
 * empty name or null instead of propagating.
 */
package app.icons

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.resources4.AttrIds
import app.resources4.DrawableIds
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors
import com.jaltatia.hellotp.util.AppLog

/**
 * Appended to a base drawable name and filled by String.format with the state. %1s sets a minimum
 * width of one, so the state text goes in whole: "icon_sp" and "on" give "icon_sp_on".
 */
internal const val DRAWABLE_STATE_FORMAT = "_%1s"
/**
 * Suffixes naming state variants of a drawable; stateMap's candidate lists below are built from
 * them.
 */
internal const val STATE_ON = "on"
internal const val STATE_OFF = "off"
internal const val STATE_TRIGGERED = "triggered"
internal const val STATE_JAMMED = "jammed"

/**
 * Holds no mutable state of its own; the lookup tables live in the companion object and are shared
 * by all instances.
 */
class DeviceIconResolver(private val kasaUserFormFactors: KasaUserFormFactors) {

    /**
     * Resolves with the default type 0, so the plain icon after getImageResourceId adjustment is
     * loaded. Returns null when the name resolves to 0, the resource is missing, or the drawable
     * is not a StateListDrawable.
     */
    fun getStateListDrawable(context: Context, deviceIconName: String?): StateListDrawable? {
        getIconResourceId(context, deviceIconName).takeIf { it != 0 }?.let { drawableId ->
            try {
                (ContextCompat.getDrawable(context, drawableId) as? StateListDrawable).let {
                    // The safe cast yields null for any other Drawable type, and this return
                    // passes that null straight out of the function.
                    return it
                }
            } catch (e: Resources.NotFoundException) {
                // An ID with no backing resource is logged and reported as null rather than
                // thrown.
                AppLog.trace(TAG, AppLog.getStackTraceString(e))
                return null
            }
        }
        return null
    }

    /**
     * Gives the entry name of a resource ID, or an empty string for null, 0 or an ID the resources
     * do not know. getIconResourceId reads the empty string as meaning no state variant can be
     * built.
     */
    private fun getResourceEntryName2(context: Context, resourceId: Int?): String {
        if (resourceId == null || resourceId == 0) {
            return ""
        }
        return try {
            context.resources.getResourceEntryName(resourceId)
        } catch (e: Resources.NotFoundException) {
            AppLog.trace(TAG, AppLog.getStackTraceString(e))
            ""
        }
    }

    /**
     * Builds the variant name for one state and looks it up; the result is 0 when no drawable by
     * that name exists in the app package.
     */
    @DrawableRes
    private fun findStateDrawableId(
        context: Context,
        deviceIconName: String,
        state: String
    ): Int {
        return formatResourceName(deviceIconName, state).let {
            getDrawableId(context, it)
        }
    }

    private fun formatResourceName(deviceIconName: String?, state: String?): String {
        return String.format(deviceIconName + DRAWABLE_STATE_FORMAT, state)
    }

    /**
     * Resources.getIdentifier returns 0 rather than throwing when the name is missing, so 0 is the
     * not-found value on both paths.
     */
    @DrawableRes
    private fun getDrawableId(context: Context, name: String?): Int {
        return try {
            context.resources.getIdentifier(name, "drawable", context.packageName)
        } catch (e: Resources.NotFoundException) {
            AppLog.trace(TAG, AppLog.getStackTraceString(e))
            0
        }
    }

    /**
     * type is a state attribute ID used as a key into stateMap, with 0 meaning no state. A
     * positive state_activated selects on-style variants and the negated one selects off-style
     * variants, following StateListDrawable's convention for absent states.
     */
    @DrawableRes
    fun getIconResourceId(
        context: Context,
        deviceIconName: String?,
        type: Int = 0
    ): Int {
        // Null or empty names give 0 without consulting iconMap or kasaUserFormFactors.
        if (TextUtils.isEmpty(deviceIconName)) return 0

        // Names missing from iconMap fall back to 0. This is a var because the state loop below
        // overwrites it with each candidate's ID.
        var resourceId: Int = iconMap[deviceIconName] ?: 0

        // type 0 asks for the plain icon without a state variant
        if (type == 0) {
            // return the default resource id
            return kasaUserFormFactors.getImageResourceId(
                resourceId,
                context
            )
        }

        // The base drawable's entry name, not the caller's deviceIconName, becomes the prefix for
        // variant names, so an alias such as icon_kp401 uses icon_kp400's variants.
        val resourceName = getResourceEntryName2(
            context,
            resourceId
        )

        // Reached for unknown names or unreadable IDs. This path returns the raw ID without the
        // getImageResourceId adjustment.
        if (TextUtils.isEmpty(resourceName)) {
            return resourceId
        }

        // Candidates are tried in list order and the first existing variant wins. For type
        // state_activated and entry name icon_sp, icon_sp_on is tried, then icon_sp_blue. A type
        // absent from stateMap skips the loop.
        stateMap[type]?.forEach { state ->
            resourceId = findStateDrawableId(
                context,
                resourceName,
                state
            )
            if (resourceId != 0) return kasaUserFormFactors.getImageResourceId(
                resourceId,
                context
            )
        }

        // After a full loop with no match, resourceId holds 0 from the last attempt, so 0 is
        // adjusted and returned. When type had no stateMap entry, it still holds the base ID.
        return kasaUserFormFactors.getImageResourceId(
            resourceId,
            context
        )
    }

    companion object {
        private val TAG = DeviceIconResolver::class.java.simpleName

        /**
         * List order is lookup priority: the named state suffix is checked before the colour
         * fallback.
         */
        private val onStates = listOf(STATE_ON, "blue")
        private val offStates = listOf(STATE_OFF, "gray")
        private val triggeredStates = listOf(STATE_TRIGGERED)
        private val jammedStates = listOf(STATE_JAMMED)

        /**
         * Keys are state attribute IDs, and a negated ID stands for the state being absent. Values
         * list the suffixes to try for that state.
         */
        private val stateMap = hashMapOf(
            android.R.attr.state_activated to onStates,
            -android.R.attr.state_activated to offStates,
            AttrIds.state_triggered to triggeredStates,
            AttrIds.state_error to jammedStates
        )

        /**
         * Keys are matched exactly, so "re270" and "fixture" must arrive without the icon_ prefix.
         * Several names share one drawable: icon_kp401 and icon_ep40 both resolve to icon_kp400. A
         * repeated key keeps its last pair.
         */
        private val iconMap = hashMapOf(

            // @formatter:off
            "icon_sp"                           to DrawableIds.icon_sp,
            "icon_lb"                           to DrawableIds.icon_lb,
            "icon_sw"                           to DrawableIds.icon_sw,
            "icon_generic_sensor_big"           to DrawableIds.icon_generic_sensor_big,
            "icon_hs107"                        to DrawableIds.icon_hs107,
            "icon_hs300"                        to DrawableIds.icon_hs300,
            "icon_kp303"                        to DrawableIds.icon_kp303,
            "icon_kc"                           to DrawableIds.icon_kc,
            "icon_kp200"                        to DrawableIds.icon_kp200,
            "icon_kp400"                        to DrawableIds.icon_kp400,
            "icon_kp401"                        to DrawableIds.icon_kp400,
            "icon_kp401"                        to DrawableIds.icon_kp400,
            "icon_ep40"                         to DrawableIds.icon_kp400,
            "icon_ep40a"                        to DrawableIds.icon_ep40a,
            "icon_lb_200_series"                to DrawableIds.icon_lb_200_series,
            "icon_ms_100"                       to DrawableIds.icon_ms_100,
            "icon_outdoor_camera"               to DrawableIds.icon_outdoor_camera,
            "icon_battery_camera"               to DrawableIds.icon_battery_camera,
            "icon_battery_camera_lite"          to DrawableIds.icon_battery_camera_lite,
            "icon_spot_camera"                  to DrawableIds.icon_spot_camera,
            "icon_pan_tilt_camera"              to DrawableIds.icon_pan_tilt_camera,
            "icon_camera_hub" to DrawableIds.icon_hub,
            "icon_camera_hub_lite" to DrawableIds.icon_hub_lite,
            "icon_outdoor_camera_420ws" to DrawableIds.icon_outdoor_camera_420ws,
            "icon_doorbell_camera" to DrawableIds.icon_doorbell_camera,

            // Range extenders
            "icon_re" to DrawableIds.icon_re,

            "icon_sd" to DrawableIds.icon_sd,

            "icon_ks220m" to DrawableIds.icon_ks220m,
            "icon_ks200m" to DrawableIds.icon_ks200m,
            "icon_ks200" to DrawableIds.icon_ks200,
            "icon_ks220" to DrawableIds.icon_ks220,
            "icon_sp_mini" to DrawableIds.icon_sp_mini,
            "icon_sr" to DrawableIds.icon_sr,
            "icon_tws" to DrawableIds.icon_tws,

            // Range extender 270
            "re270" to DrawableIds.icon_re270,

            "icon_zdevice_lb"                   to DrawableIds.icon_zdevice_lb,
            "icon_door_lock"                    to DrawableIds.icon_door_lock,

            // iot sensors
            "icon_motion_sensor" to DrawableIds.icon_motion_sensor,
            "icon_generic_sensor" to DrawableIds.icon_generic_sensor,

            // iot smart bulbs
            "icon_bulb" to DrawableIds.icon_bulb,
            "icon_cfl" to DrawableIds.icon_cfl,
            "icon_fllamp" to DrawableIds.icon_fllamp,
            "icon_lamp" to DrawableIds.icon_lamp,

            // iot appliances
            "icon_heater" to DrawableIds.icon_heater,
            "icon_radiator" to DrawableIds.icon_radiator,
            "icon_humidifier" to DrawableIds.icon_humidifier,
            "icon_ac" to DrawableIds.icon_ac,
            "icon_fan" to DrawableIds.icon_fan,
            "icon_boxfan" to DrawableIds.icon_boxfan,
            "icon_powercord" to DrawableIds.icon_powercord,
            "icon_kettle" to DrawableIds.icon_kettle,
            "icon_cooker" to DrawableIds.icon_cooker,
            "icon_fishtank" to DrawableIds.icon_fishtank,
            "icon_radio" to DrawableIds.icon_radio,
            "icon_curlingiron" to DrawableIds.icon_curlingiron,

            // iot holiday appliances
            "icon_xmastree" to DrawableIds.icon_xmastree,
            "icon_xmaslites" to DrawableIds.icon_xmaslites,
            "icon_xmasgnome" to DrawableIds.icon_xmasgnome,

            // iot lighting, lamps
            "icon_lamp_modern" to DrawableIds.icon_lamp_modern,
            "icon_lamp_traditional" to DrawableIds.icon_lamp_traditional,
            "icon_desklamp" to DrawableIds.icon_desklamp,
            "icon_desklamp_modern" to DrawableIds.icon_desk_lamp_modern,
            "icon_fllamp_modern_1" to DrawableIds.icon_floor_lamp_modern_1,
            "icon_fllamp_modern_2" to DrawableIds.icon_floor_lamp_modern_2,

            // iot lighting, fixtures
            "icon_pendant_light" to DrawableIds.icon_pendant_light,
            "icon_track_light" to DrawableIds.icon_track_light,
            "icon_pendant_light_triplet" to DrawableIds.icon_pendant_light_triplet,
            "fixture" to DrawableIds.icon_fixture,

            // iot fans
            "icon_ceiling_fan" to DrawableIds.icon_ceiling_fan,
            "icon_ceiling_fan_modern" to DrawableIds.icon_ceiling_fan_modern,

            // iot lighting, outdoors
            "icon_flourescent_ballast" to DrawableIds.icon_flourescent_ballast,
            "icon_bollard_light" to DrawableIds.icon_bollard_light,
            "icon_pathway_light" to DrawableIds.icon_pathway_light,
            "icon_fountain" to DrawableIds.icon_fountain,
            "icon_snowman" to DrawableIds.icon_snowman,

            // iot outdoor doors/windows
            "icon_garage_door" to DrawableIds.icon_garage_door,
            "icon_sliding_door" to DrawableIds.icon_sliding_door,

            // iot indoor doors/windows
            "icon_slab_door" to DrawableIds.icon_slab_door,
            "icon_shaker_door" to DrawableIds.icon_shaker_door,
            "icon_paneled_door" to DrawableIds.icon_paneled_door,
            "icon_sash_window" to DrawableIds.icon_sash_window,
            "icon_casement_window" to DrawableIds.icon_casement_window,
            "icon_sliding_window" to DrawableIds.icon_sliding_window,
            "icon_gate" to DrawableIds.icon_gate,
            "icon_cupboard" to DrawableIds.icon_cupboard,
            "icon_safe" to DrawableIds.icon_safe,

            "icon_light_strip" to DrawableIds.icon_light_strip,
            "icon_wall_cabinet" to DrawableIds.icon_wall_cabinet,
            "icon_hallway" to DrawableIds.icon_hallway,
            "icon_wall_mirror" to DrawableIds.icon_wall_mirror,

            "icon_television" to DrawableIds.icon_television,
            "icon_staircase" to DrawableIds.icon_staircase,
            "icon_steps" to DrawableIds.icon_steps,

            "icon_mini_bar" to DrawableIds.icon_mini_bar,
            "icon_couch" to DrawableIds.icon_couch,
            "icon_aquarium" to DrawableIds.icon_aquarium
            // @formatter:on
        )
    }
}
