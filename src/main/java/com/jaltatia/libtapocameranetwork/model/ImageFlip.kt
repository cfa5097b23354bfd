package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The image module's switch section of a reply: lens distortion correction, the night vision mode
 * and the white lamp settings, under the names the night vision and white lamp models send them.
 * CameraApiBase reads it with typeCastJson, so the JSON keeps the module and section keys.
 */
data class ImageFlip(
    @SerializedName("image")
    val image: Image?
) {
    data class Image(
        @SerializedName("switch")
        val switch: ImageSwitch?
    )

    data class ImageSwitch(
        @SerializedName("ldc")
        val ldc: String?,
        @SerializedName("night_vision_mode")
        val nightVisionMode: String?,
        @SerializedName("wtl_intensity_level")
        val wtlIntensityLevel: String?,
        @SerializedName("wtl_force_time")
        val wtlForceTime: String?,
        @SerializedName("force_wtl_state")
        val forceWtlState: String?,
        @SerializedName("image_flip")
        val imageFlip: String?
    )

    val ldc: String? get() = image?.switch?.ldc

    val nightVisionModeType: NightVisionModeType? get() = NightVisionModeType.fromString(image?.switch?.nightVisionMode)

    val wtlIntensityLevel: String? get() = image?.switch?.wtlIntensityLevel

    val wtlForceTime: String? get() = image?.switch?.wtlForceTime

    /** The picture is flipped (ImageFlipOptionSwitch.ON). */
    val imageFlipEnable: Boolean get() = image?.switch?.imageFlip?.let { ImageFlipOptionSwitch.fromString(it) } == ImageFlipOptionSwitch.ON

    /** The white lamp is forced on ("on", as WhitelampState sends it). */
    val isWhiteLampOn: Boolean get() = image?.switch?.forceWtlState?.let { OptionSwitch.isOn(it) } ?: false
}
