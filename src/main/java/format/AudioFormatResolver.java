package format;

import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;

/**
 * The audio format a camera talks in, from the audio type its state reports (a_type, as
 * StreamingConverter reads it): 1 is G.711, A-law as the app decodes the cameras' G.711 audio;
 * anything else, or no type, is AAC.
 */
public final class AudioFormatResolver {

    public static final AudioFormatResolver INSTANCE = new AudioFormatResolver();

    private static final int AUDIO_TYPE_G711 = 1;

    private AudioFormatResolver() {
    }

    public MediaDataFormat getAudioFormat(CameraDeviceState state) {
        Integer audioType = state.getAudioType();
        return audioType != null && audioType == AUDIO_TYPE_G711 ? MediaDataFormat.AUDIO_G711A : MediaDataFormat.AUDIO_AAC;
    }
}
