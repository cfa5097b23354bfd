package app.recording;

import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;

/**
 * Tells VideoRecorder what kind of frame a MediaData holds.
 */
public final class SysaRiaPresenter {

    private SysaRiaPresenter() {
    }

    public static boolean isVideo(MediaData data) {
        return MediaDataFormat.VIDEO_H264 == data.getMediaDataFormat();
    }

    /**
     * AAC audio; G.711 frames are neither video nor this.
     */
    public static boolean isAudio(MediaData data) {
        return MediaDataFormat.AUDIO_AAC == data.getMediaDataFormat();
    }

    public static boolean isKeyFrame(MediaData data) {
        return isVideo(data) && data.isIFrame();
    }
}
