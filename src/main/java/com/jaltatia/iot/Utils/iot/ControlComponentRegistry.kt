/*
 * Builds one shared map from control id to ControlComponent, filled once when the companion object
 * first loads, so every caller reads the same entries. Each entry holds a string resource and an
 * icon resource for one video control.
 */
package com.jaltatia.iot.Utils.iot

import com.jaltatia.kasa_android.R

class ControlComponentRegistry {

    companion object {
        /**
         * The key always equals the component's own id. Ids 6 to 8 have no entry, so a lookup for
         * them returns null. The map is a plain HashMap, and drawableId and clickListener stay
         * mutable, so all callers share and can change the same instances.
         */
        val components = HashMap<Int, ControlComponent>()
        init {
            ControlComponent(0, R.string.video_control_talk, R.mipmap.icon_talk).also {
                components[0] = it
            }
            ControlComponent(1, R.string.video_control_voice_call, R.mipmap.icon_intercom).also {
                components[1] = it
            }
            ControlComponent(2, R.string.video_control_tilt_control, R.drawable.icon_tilt_control).also {
                components[2] = it
            }
            ControlComponent(3, R.string.video_control_privacy_mode, R.mipmap.icon_privacy).also {
                components[3] = it
            }
            ControlComponent(4, R.string.camera_alarm_sound_siren, R.mipmap.icon_siren).also {
                components[4] = it
            }
            ControlComponent(5, R.string.video_control_playback_and_memory, R.drawable.icon_playback_and_memory).also {
                components[5] = it
            }
            ControlComponent(9, R.string.tapo_care, R.mipmap.tapocare).also {
                components[9] = it
            }
            ControlComponent(10, R.string.live_detection_rect_open, R.drawable.icon_live_detection).also {
                components[10] = it
            }
            ControlComponent(11, R.string.quick_response, R.mipmap.icon_quick_response).also {
                components[11] = it
            }
        }
    }
}
