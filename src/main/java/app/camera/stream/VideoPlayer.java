/*
 * Decodes H.264 video from the stream straight onto a Surface. BaseDecoderThread feeds frames and,
 * once an I-frame arrives, calls configure2, which builds the format and starts the codec through
 * VideoStarterImpl. Each output buffer is then released with rendering on, so the codec draws it
 * to the surface. The base constructor picks software or hardware decoding from AppConfig, and
 * repeated failures can switch it to software.
 */
package app.camera.stream;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import app.audio5.MediaCodecHelper;
import app.config.AppConfig;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.devices.camera.impl.MediaData;

import java.io.IOException;

public class VideoPlayer extends BaseDecoderThread {
    private static final String TAG3 = "v";
    private Surface surface;
    private VideoStarter videoInitializer;

    public VideoPlayer(TPStreamingContext context, Surface surface,
                       PlayerListener listener, AppConfig config){
        super(context, listener, config);
        this.surface = surface;
        this.videoInitializer = new VideoStarterImpl();
    }

    @Override
    protected boolean configure2(MediaData frame) {
        MediaFormat mediaFormat = MediaCodecHelper.createVideoFormat(context, frame);
        if(mediaFormat == null){
            return false;
        }
        return videoInitializer.startVideo(this, mediaFormat);
    }

    @Override
    protected void onOutputBuffer(int outputBufferId) {
        // render true makes the codec draw this buffer to the configured surface.
        codec.releaseOutputBuffer(outputBufferId, true);
    }

    @Override
    protected void refreshOutputBuffers() {
        // Video output is never read from buffers, so there is nothing to refresh.
        return;
    }

    @Override
    protected void onOutputFormatChanged() {
        return;
    }

    @Override
    protected void preprocess(MediaData frame) {
        return;
    }

    @Override
    protected void decodeG711(MediaData mediaData) {

    }

    /**
     * Runs only when a session ends for good, via resetCodec(false); the surface is released and
     * cannot be used again by this player.
     */
    @Override
    protected void releaseTrack() {
        AppLog.warn(TAG3, "surface release");
        if(surface != null){
            surface.release();
            surface = null;
        }
    }

    boolean startDecoder(MediaFormat format) throws IOException {
        // Refuses to start once the thread has been stopped.
        if(!running.get()){
            return false;
        }

        AppLog.debug(TAG3, "using software decoder: " + softwareDecoder);
        if (softwareDecoder) {
            try {
                // Named software AVC decoder; if creating it throws IOException, any AVC decoder
                // the platform offers is used instead.
                codec = MediaCodec.createByCodecName("OMX.google.h264.decoder");
            } catch (IOException e) {
                AppLog.warn(TAG3, String.format("Failed to create software decoder - %s", e.getMessage()));
                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            }
        } else {
            codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        }

        codec.configure(format, surface, null, 0);
        codec.start();
        inputBuffers = codec.getInputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();

        AppLog.debug(TAG3, String.format("VideoPlayer is initialized! %s", codec.getName()));
        return true;
    }

}
