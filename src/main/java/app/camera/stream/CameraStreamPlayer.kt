/*
 * Routes each incoming frame to the video or audio player by its stream type and decides per audio
 * frame whether sound is muted. It then hands the frame to the base class, which reports it to the
 * listener and updates isPlaying.
 */
package app.camera.stream

import android.view.TextureView
import app.config.AppConfig
import com.midetec.camera.network.TPStreamingContext
import com.midetec.iot.IOTContext
import com.midetec.iot.devices.camera.impl.MediaData
import com.midetec.iot.devices.camera.impl.StreamType

/**
 * class to start and stop the stream playback
 */
class CameraStreamPlayer(
    tpStreamingContext: TPStreamingContext,
    iotContext: IOTContext,
    textureView: TextureView,
    callback: PlayerListener?,
    appConfig: AppConfig,
    streamType: StreamType?
) : AbstractStreamView(tpStreamingContext, iotContext, textureView, callback, appConfig, streamType) {

    /**
     * When true and playback is running, incoming audio is muted.
     */
    var twoWayAudioEnabled: Boolean = false

    override fun onStreamAvailable(mediaData: MediaData?) {
        // A null frame is dropped before it reaches the listener or the base class.
        if (mediaData == null) return

        if (mediaData.getStreamType() === StreamType.VIDEO) {
            videoPlayer?.queueFrame(mediaData)
        } else if (mediaData.getStreamType() === StreamType.AUDIO) {
            audioPlayer?.let {
                it.queueFrame(mediaData)

                //audio off when two way audio is active and full duplex audio is not supported
                if (mediaData.isTwoWayAudioActive() &&
                    (iotContext.deviceContext.deviceNewFeature == null ||
                        !iotContext.deviceContext.deviceNewFeature.getSupportFullDuplexAudio())
                ) {
                    it.setMuted(true)
                } else if (!isPlaying) {
                    //audio off when stream is not playing
                    it.setMuted(true)
                } else {
                    it.setMuted(twoWayAudioEnabled)
                }
            }
        }
        // This runs after the mute choice, so each audio frame is judged by isPlaying as it stood
        // before this frame updates it.
        super.onStreamAvailable(mediaData)
    }
}
