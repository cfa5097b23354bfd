package streaming

import com.midetec.camera.network.MediaStreamResponse
import com.midetec.camera.network.TPStreamingContext
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import com.midetec.iot.devices.camera.impl.MediaData

/**
 * Turns the camera's state into the stream settings and reads the stream's answers: which audio
 * codec a camera streams, and which response codes mean a timeout, a camera that is off or a
 * server error.
 */
object StreamingConverter {

    /**
     * The camera's audio type as its system info reports it (a_type): 0 for AAC, 1 for G.711.
     */
    private const val AUDIO_TYPE_G711 = 1

    /**
     * The code a stream reports when it timed out (a read that got no data for 15 s).
     */
    private const val CODE_TIMEOUT = 503

    /**
     * The code the camera answers with while it is switched off (busy).
     */
    private const val CODE_DEVICE_OFF = -40919

    /**
     * The audio codec to ask the camera's stream for: G.711 when the camera reports it, else AAC,
     * the stream's default.
     */
    fun convert(state: CameraDeviceState): String {
        return if (state.audioType == AUDIO_TYPE_G711) TPStreamingContext.AUDIO_G711 else TPStreamingContext.AUDIO_AAC
    }

    /**
     * A recording whose time has run out ends as a timeout.
     */
    fun timeUpResponseCode(): Int = CODE_TIMEOUT

    fun isTimeout(response: MediaStreamResponse?): Boolean = response?.responseCode == CODE_TIMEOUT

    fun isDeviceOff(response: MediaStreamResponse?): Boolean = response?.responseCode == CODE_DEVICE_OFF

    /**
     * An HTTP 5xx from the stream server; the timeout code is counted as a timeout, not here.
     */
    fun isServerError(response: MediaStreamResponse?): Boolean {
        val code = response?.responseCode ?: return false
        return code in 500..599 && code != CODE_TIMEOUT
    }

    /**
     * A frame that says no time is left: the live stream's time is up.
     */
    fun isStreamTimeout(mediaData: MediaData?): Boolean = mediaData?.timeLeft == 0
}
