/*
 * Binds a TextureView's SurfaceTexture to a video player and an audio player, and reports their
 * state to a PlayerListener as stream events arrive. attachView registers this object as the
 * view's texture listener. Once a texture is available, onSurfaceTextureAvailable stores it and
 * startPlayback builds the players and starts the requested streams. Stream callbacks report each
 * MediaData to the callback and track isPlaying, which turns true once video output is ready and
 * is reset on connect or failure. The texture is kept across views so a new TextureView can reuse
 * it, and stopStream releases the surface, the texture and the players.
 */
package app.camera.stream

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import app.config.AppConfig
import app.recording.VideoRecorder
import com.jaltatia.hellotp.util.AppLog
import com.midetec.camera.network.MediaCollector
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.camera.network.TPStreamingContext
import com.midetec.iot.IOTContext
import com.midetec.iot.devices.camera.impl.FrameType
import com.midetec.iot.devices.camera.impl.MediaData
import com.midetec.iot.devices.camera.impl.StreamType

abstract class AbstractStreamView(
    val streamingContext: TPStreamingContext,
    val iotContext: IOTContext,
    textureView: TextureView,
    var callback: PlayerListener?,
    private val appConfig: AppConfig,
    private var streamType: StreamType?
) :
    TextureView.SurfaceTextureListener, MediaCollector, AudioSink {

    /**
     * Created by startPlayback once a retained texture exists, and cleared by stopStream or by the
     * attachView fallback; subclasses can read it, but only this class replaces it.
     */
    protected var videoPlayer: VideoPlayer? = null
        private set
    protected var audioPlayer: AudioPlayer? = null
        private set
    /**
     * Texture the video player draws into; only the first texture seen is kept, and it outlives a
     * single TextureView so attachView can move it onto a new view.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Surface wrapped around surfaceTexture and handed to the video player; it is released along
     * with the texture.
     */
    private var playerSurface: Surface? = null
    var frameListener: AudioSink? = null
    var overlay: PlaybackEventListener? = null
    /**
     * Turns true once the video player reports ready output after data arrives, and is reset to
     * false on connect and on failure.
     */
    protected var isPlaying: Boolean = false
        private set

    protected var audioRenderer: VideoRecorder? = null

    companion object {
        val TAG: String = AbstractStreamView::class.java.simpleName
    }

    /**
     * Returns the isOutputReady flag of the player matching the type; a null or other type, or a
     * missing player, gives false.
     */
    protected fun isStreaming(streamType: StreamType?): Boolean {
        if (streamType === StreamType.VIDEO) {
            videoPlayer?.let {
                return it.isOutputReady
            }
        } else if (streamType === StreamType.AUDIO) {
            audioPlayer?.let {
                return it.isOutputReady
            }
        }
        return false
    }

    /**
     * Audio frames are relayed to frameListener and dropped when no listener is set.
     */
    override fun onFrame(frame: ByteArray?, timeStamp: Long) {
        frameListener?.onFrame(frame, timeStamp)
    }

    init {
        //This creates the player to play video
        attachView(textureView)
    }

    /**
     * Handles three cases: a retained texture is moved onto a new view, a view that already holds
     * it is redrawn, or on first attach the view's own texture is used if ready. If the view is
     * not available yet, nothing starts here and playback waits for onSurfaceTextureAvailable.
     */
    fun attachView(textureView: TextureView) {
        AppLog.debug(TAG, "recreateView: $textureView")
        // Registered first so that a texture arriving later still reaches
        // onSurfaceTextureAvailable.
        textureView.surfaceTextureListener = this

        val st = surfaceTexture
        when {
            st != null -> {
                if (textureView.surfaceTexture !== st) {
                    try {
                        textureView.setSurfaceTexture(st) // transfer previous ST
                    } catch (e: Exception) {
                        AppLog.warn(TAG, "setSurfaceTexture failed, fallback: ${e.message}")
                        // If the transfer throws, the player, its surface and the retained texture
                        // are all torn down, so the view's own texture becomes the retained one
                        // and a fresh player is built for it.
                        videoPlayer?.stopDecoding(false)
                        videoPlayer = null
                        playerSurface?.release()
                        playerSurface = null
                        st.release()
                        surfaceTexture = null
                        // Fall back to the view's own texture if it is available.
                        if (textureView.isAvailable) {
                            textureView.surfaceTexture?.also { newSt ->
                                onSurfaceTextureAvailable(newSt, textureView.width, textureView.height)
                            }
                        }
                        // After the fallback, the retained texture is released, so the view's own
                        // texture is stored by onSurfaceTextureAvailable and gets a new player.
                        return
                    }
                } else if (textureView.isAvailable) {
                    // Already has this ST; ensure player re-renders with the same one.
                    onSurfaceTextureAvailable(st, textureView.width, textureView.height)
                }
            }

            // First-time attach: only act if the TextureView is already available.
            textureView.isAvailable -> {
                textureView.surfaceTexture?.also { newSt ->
                    onSurfaceTextureAvailable(newSt, textureView.width, textureView.height)
                }
            }
        }
    }


    var streamingRunner: StreamingRunner? = null


    override fun onStreamAvailable(mediaData: MediaData?) {
        // The flag tells the listener whether the player for this frame's stream type already has
        // output.
        callback?.onMediaData(mediaData, isStreaming(mediaData?.getStreamType()))
        // Only video readiness marks playback as started; audio readiness alone never does.
        if (!isPlaying && isStreaming(StreamType.VIDEO)) {
            isPlaying = true
        }
    }

    override fun onStreamConnected(mediaStreamResponse: MediaStreamResponse) {
        callback?.onStreamResponse(mediaStreamResponse)
        // A new connection restarts the readiness cycle, so isPlaying waits for video output
        // again.
        isPlaying = false
    }

    override fun onStreamFailed(mediaStreamResponse: MediaStreamResponse?) {
        if (iotContext.deviceContext != null) {
            AppLog.warn(
                TAG,
                "onStreamFailed for: " + iotContext.deviceContext!!.deviceAddress + " errorCode = " + mediaStreamResponse?.responseCode + " errorMsg = " + mediaStreamResponse?.responseMessage
            )
        }
        callback?.onStreamInfo(mediaStreamResponse)
        isPlaying = false
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        AppLog.debug(TAG, "onSurfaceTextureAvailable size=${width}x${height}, st=$texture")
        // Only the first texture is kept; a later texture from another view is ignored here, and
        // startPlayback keeps using the retained one.
        if (surfaceTexture == null) {
            surfaceTexture = texture
        }
        startPlayback()
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        AppLog.debug(TAG, "onSurfaceTextureSizeChanged size=${width}x${height}, st=$surfaceTexture")
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        AppLog.debug(TAG, "onSurfaceTextureDestroyed st=$surfaceTexture")
        // Returning false tells the TextureView not to release the texture, which keeps it alive
        // for the next attachView; true is returned only after stopStream has cleared it.
        return (this.surfaceTexture == null)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    fun startPlayback() {
        if (iotContext.deviceContext != null) {
            AppLog.debug(TAG, "startPlay for: " + iotContext.deviceContext!!.deviceAddress)
        }

        // Nothing starts until a texture exists, so audio also waits for the video surface.
        surfaceTexture?.let {
            // One player is built per retained texture; a repeat call reuses it and only restarts
            // the streams.
            if (videoPlayer == null) {
                playerSurface = Surface(it)
                videoPlayer = VideoPlayer(streamingContext, playerSurface, callback, appConfig)
            }

            // No audio player is built when the frame type is IFRAME, so a later audio start does
            // nothing.
            if (streamingContext!!.frameType !== FrameType.IFRAME) {
                if (audioPlayer == null) {
                    audioPlayer = AudioPlayer(streamingContext, appConfig, this)
                }
            }

            // A null stream type, or any type other than VIDEO and AUDIO, starts both streams.
            if (streamType == null) {
                startStream(StreamType.VIDEO)
                startStream(StreamType.AUDIO)
            } else {
                when (streamType) {
                    StreamType.VIDEO -> startStream(StreamType.VIDEO)
                    StreamType.AUDIO -> startStream(StreamType.AUDIO)
                    else -> {
                        startStream(StreamType.VIDEO)
                        startStream(StreamType.AUDIO)
                    }
                }
            }
        }


    }

    fun startStream(streamType: StreamType) {
        if (iotContext.deviceContext != null) {
            AppLog.debug(TAG, "startPlay for: " + iotContext.deviceContext!!.deviceAddress)
        }
        // Video starts only when both a texture and a player exist; audio needs only its player,
        // which may be absent.
        if (streamType === StreamType.VIDEO && surfaceTexture != null && videoPlayer != null) {

            videoPlayer?.startPlay()

        } else if (streamType === StreamType.AUDIO) {
            audioPlayer?.startPlay()
        }
    }

    open fun stopPlayback(textureView: TextureView?) {
        if (iotContext.deviceContext != null) {
            AppLog.debug(TAG, "stopPlay for: " + iotContext.deviceContext!!.deviceAddress)
        }
        // Audio is stopped with a null view because only the video branch uses the view.
        stopStream(StreamType.VIDEO, textureView)
        stopStream(StreamType.AUDIO, null)
    }

    open fun stopStream(streamType: StreamType?, textureView: TextureView?) {
        if (iotContext.deviceContext != null) {
            AppLog.debug(TAG, "stopPlay for: " + iotContext.deviceContext!!.deviceAddress)
        }
        // Video is torn down only when a view is given; with a null view, the player, surface and
        // texture stay in place.
        if (streamType === StreamType.VIDEO && textureView != null) {
            videoPlayer?.stopDecoding(false)
            // With the listener detached, the destroy callback no longer reaches this object, so
            // the view releases its own texture.
            textureView.surfaceTextureListener = null
            //release resource
            playerSurface?.release()
            playerSurface = null
            // A texture still shown by the view is released by the view itself on destroy.
            if (textureView.surfaceTexture !== surfaceTexture) {
                surfaceTexture?.release()
            }
            surfaceTexture = null
            videoPlayer = null
        } else if (streamType === StreamType.AUDIO) {
            audioPlayer?.stopDecoding(false)
            audioPlayer = null
        }
    }
}
