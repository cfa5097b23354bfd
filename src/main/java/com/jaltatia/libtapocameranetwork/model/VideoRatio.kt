/*
 * Maps a camera's aspect-ratio string or a width*height resolution string to a VideoRatio, with
 * 16:9 as the fallback.
 */
package com.jaltatia.libtapocameranetwork.model

/**
 * 视频分辨率的ratio
 */
enum class VideoRatio(val value: String) {
    WIDTH_HEIGHT_4_3("4:3"),
    WIDTH_HEIGHT_16_9("16:9");
    companion object {
        @JvmStatic
        fun fromValue(value: String?): VideoRatio{
            // Null and unrecognized values both fall back to 16:9.
            if (value == null) return WIDTH_HEIGHT_16_9
            for (ratio in values()) {
                if (value == ratio.value) {
                    return ratio
                }
            }
            return WIDTH_HEIGHT_16_9
        }
        @JvmStatic
        fun getVideoRatio(resolution: String): VideoRatio {
            if (resolution.isEmpty()) return WIDTH_HEIGHT_16_9
            // resolution 格式为 "宽*高"
            val resolutionWH: List<String> = resolution.split("*")
            val width: Int = resolutionWH[0].toInt()
            val height: Int = resolutionWH[1].toInt()
            // Width and height are divided using integer division. For 640*480, 160 equals 160, so
            // the result is 4:3. For 1920*1080, 480 differs from 360, so the result is 16:9.
            return if ((width / 4) == (height / 3)) WIDTH_HEIGHT_4_3 else WIDTH_HEIGHT_16_9
        }
    }
}
