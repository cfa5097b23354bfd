/*
 * Builds Android MediaFormat descriptions and AudioTrack players from incoming media frames. Audio
 * settings come from bit fields of bytes 2 and 3 of a frame's raw data, at the bit positions of an
 * AAC ADTS header, while G.711 formats use fixed 8000 Hz stereo settings. Video formats are made
 * by locating the H.264 SPS and PPS start codes in the raw data and passing them as codec-specific
 * data. Both AudioTrack builders size their buffer from the system's output frames-per-buffer,
 * which is queried once and cached in a static field.
 */
package app.audio5;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;

import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;
import com.midetec.iot.devices.camera.impl.VideoResolution;

import app.core.AppController;

import java.nio.ByteBuffer;

public class MediaCodecHelper {
    /**
     * Indexed by a 4-bit sample-rate index. Index 11 is 8000 Hz, and indexes 13–15 give 0.
     */
    private static final int[] SAMPLE_RATES = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350, 0, 0, 0};
    /**
     * 0 means not yet read or unreadable; in that case the query is repeated on the next call.
     */
    private static int cachedFramesPerBuffer = 0;

    public static AudioTrack createAudioTrack(MediaData mediaData) {
        if (mediaData == null) {
            return null;
        } else {
            byte[] mediaDataBytes = mediaData.getRawData();
            if (mediaDataBytes == null) {
                return null;
            } else {
                // Example: byte 2 = 0x50 and byte 3 = 0x80 give rate index (0x50 >>> 2) & 15 = 4
                // (44100 Hz) and channels (0 << 2) | (0x80 >>> 6) = 2. The raw data needs at least
                // four bytes.
                int byteRaw = mediaDataBytes[2];
                int channelConfiguration = (byteRaw & 1) << 2 | (mediaDataBytes[3] & 255) >>> 6;
                int sampleRateIndex = (byteRaw & 255) >>> 2 & 15;
                AudioTrack audioTrack = createPlaybackTrack(channelConfiguration, sampleRateIndex);
                return audioTrack;
            }
        }
    }

    private static MediaFormat buildAacFormat(int objectType, int sampleRateIndex, int channelConfiguration) {
        // Packs a two-byte AAC AudioSpecificConfig: five bits of object type, four bits of rate
        // index split across the two bytes, then four bits of channel count. The 2-bit header
        // field is one less than the object type, hence the +1. Example: type field 1, index 4 and
        // 2 channels give 0x12, and (512 + 16) cast to a byte, which is 0x10.
        byte[] csd = new byte[]{(byte)((objectType + 1 << 3) + (sampleRateIndex >>> 1)), (byte)((sampleRateIndex << 7) + (channelConfiguration << 3))};
        MediaFormat audioFormat = new MediaFormat();
        audioFormat.setString("mime", "audio/mp4a-latm");
        audioFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
        audioFormat.setInteger("sample-rate", SAMPLE_RATES[sampleRateIndex]);
        // channelConfiguration is written as the channel count, so a value of 0 passes through as
        // 0.
        audioFormat.setInteger("channel-count", channelConfiguration);
        return audioFormat;
    }

    public static MediaFormat createAacFormat(MediaData mediaData) {
        if (mediaData == null) {
            return null;
        } else {
            byte[] mediaDataBytes = mediaData.getRawData();
            if (mediaDataBytes == null) {
                return null;
            } else {
                int byteRaw = mediaDataBytes[2];
                int objectType = (byteRaw & 255) >>> 6;
                int sampleRateIndex = (byteRaw & 255) >>> 2 & 15;
                int channelConfiguration = (byteRaw & 1) << 2 | (mediaDataBytes[3] & 255) >>> 6;
                return buildAacFormat(objectType, sampleRateIndex, channelConfiguration);
            }
        }
    }

    public static int getFramesPerBuffer() {
        if (cachedFramesPerBuffer == 0) {
            // Without an application nothing is cached, so 256 is returned until one exists.
            if (AppController.getApplication() == null) {
                return 256;
            }

            AudioManager am = (AudioManager)AppController.getApplication().getApplicationContext().getSystemService("audio");
            String value = am.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER");
            // A null or non-numeric property leaves the cache at 0.
            cachedFramesPerBuffer = parseIntOrZero(value);
        }

        // Never returns 0, which the buffer-size division in both track builders relies on.
        return cachedFramesPerBuffer > 0 ? cachedFramesPerBuffer : 256;
    }

    private static MediaFormat buildG711Format(MediaDataFormat mediaDataFormat, int sampleRateIndex, int channelConfiguration) {
        MediaFormat audioFormat = new MediaFormat();
        // Any format other than the two G.711 values gets no mime type.
        if (MediaDataFormat.AUDIO_G711A == mediaDataFormat) {
            audioFormat.setString("mime", "audio/g711-alaw");
        } else if (MediaDataFormat.AUDIO_G711U == mediaDataFormat) {
            audioFormat.setString("mime", "audio/g711-mlaw");
        }

        audioFormat.setInteger("sample-rate", SAMPLE_RATES[sampleRateIndex]);
        audioFormat.setInteger("channel-count", channelConfiguration);
        return audioFormat;
    }

    public static MediaFormat createG711Format(MediaData mediaData) {
        if (mediaData == null) {
            return null;
        } else {
            // Fixed rate index 11 (8000 Hz) and two channels; the raw frame bytes are not read.
            int sampleRateIndex = 11;
            int channelConfiguration = 2;
            return buildG711Format(mediaData.getMediaDataFormat(), sampleRateIndex, channelConfiguration);
        }
    }

    private static AudioTrack createPlaybackTrack(int channelConfiguration, int sampleRateIndex) {
        int channelConfig;
        // Maps the channel count to AudioFormat masks: 4 is CHANNEL_OUT_MONO and 12 is
        // CHANNEL_OUT_STEREO. Any other count falls back to mono.
        switch(channelConfiguration) {
            case 1:
                channelConfig = 4;
                break;
            case 2:
                channelConfig = 12;
                break;
            default:
                channelConfig = 4;
        }

        int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATES[sampleRateIndex], channelConfig, 2);
        int initialBufferSize = getFramesPerBuffer();
        // Rounds half the minimum buffer up to a whole number of frame blocks, then multiplies by
        // 8. Example: a minimum of 3528 with 256 frames gives 256 * (3528 / 256 / 2 + 1) * 8 = 256
        // * 7 * 8 = 14336 bytes.
        int buffer = (initialBufferSize * (minBufferSize / initialBufferSize / 2 + 1)) * 8;
        // Stream type 3 is STREAM_MUSIC, encoding 2 is ENCODING_PCM_16BIT, and mode 1 is
        // MODE_STREAM.
        AudioTrack audioTrack = new AudioTrack(3, SAMPLE_RATES[sampleRateIndex], channelConfig, 2, buffer, 1);
        return audioTrack;
    }

    private static AudioTrack buildPlaybackTrack(int sampleRateIndex, int channelMask, int encoding) {
        int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATES[sampleRateIndex], channelMask, encoding);
        int initialBufferSize = getFramesPerBuffer();
        int buffer = (initialBufferSize * (minBufferSize / initialBufferSize / 2 + 1)) * 8;
        // Usage 1 is USAGE_MEDIA, content type 2 is CONTENT_TYPE_MUSIC, and legacy stream 3 is
        // STREAM_MUSIC. Transfer mode 1 streams data that the caller writes.
        AudioAttributes attributes = (new android.media.AudioAttributes.Builder()).setUsage(1).setContentType(2).setLegacyStreamType(3).build();
        AudioFormat audioFormat = (new android.media.AudioFormat.Builder()).setEncoding(encoding).setSampleRate(SAMPLE_RATES[sampleRateIndex]).setChannelMask(channelMask).build();
        return (new android.media.AudioTrack.Builder()).setAudioAttributes(attributes).setAudioFormat(audioFormat).setTransferMode(1).setBufferSizeInBytes(buffer).build();
    }

    public static AudioTrack createDefaultAudioTrack(MediaData mediaData) {
        // 8000 Hz, mono, 16-bit PCM; mediaData is not read.
        return buildPlaybackTrack(11, 4, 2);
    }

    private static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static MediaFormat buildVideoFormat(TPStreamingContext context) {
        MediaFormat videoFormat = new MediaFormat();
        videoFormat.setString("mime", "video/avc");
        VideoResolution videoResolution = context.getResolution();
        // Falls back to 720p when the context has no resolution.
        if (videoResolution == null) {
            videoResolution = VideoResolution.RESOLUTION_720P;
        }

        videoFormat.setInteger("width", videoResolution.getWidth());
        videoFormat.setInteger("height", videoResolution.getHeight());
        return videoFormat;
    }

    public static MediaFormat createVideoFormat(TPStreamingContext context, MediaData mediaData) {
        if (mediaData == null) {
            return null;
        } else {
            byte[] mediaDataBytes = mediaData.getRawData();
            if (mediaDataBytes == null) {
                return null;
            } else if (!startsWithSps(mediaDataBytes)) {
                return null;
            } else {
                // The search starts past the SPS header. The length - 4 bound keeps index + 4
                // inside the array for isPpsAt.
                int separatorIndex = 5;
                int separatorLen = 8;

                int mediaDataCount;
                int ppsIndex = -1;
                for (mediaDataCount = 0; separatorIndex < mediaDataBytes.length - 4; ++separatorIndex) {
                    if (isPpsAt(mediaDataBytes, separatorIndex)) {
                        mediaDataCount = separatorIndex;
                        ppsIndex = separatorIndex;
                        break;
                    }
                }

                if (ppsIndex < 0) {
                    return null;
                }

                // csd-0 is everything before the PPS start code, that is, the start code plus the
                // SPS. csd-1 is a fixed 8 bytes taken from the PPS start code onward.
                byte[] specBytes = new byte[mediaDataCount];
                System.arraycopy(mediaDataBytes, 0, specBytes, 0, mediaDataCount);
                byte[] pps = new byte[separatorLen];
                System.arraycopy(mediaDataBytes, ppsIndex, pps, 0, separatorLen);
                MediaFormat videoFormat = buildVideoFormat(context);
                videoFormat.setByteBuffer("csd-0", ByteBuffer.wrap(specBytes));
                videoFormat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                return videoFormat;
            }
        }
    }

    private static boolean isPpsAt(byte[] mediaDataBytes, int index) {
        // Matches a 4-byte start code whose NAL header has type 8 (PPS) in its low five bits.
        return mediaDataBytes[index] == 0 && mediaDataBytes[index + 1] == 0 && mediaDataBytes[index + 2] == 0 && mediaDataBytes[index + 3] == 1 && (mediaDataBytes[index + 4] & 31) == 8;
    }

    private static boolean startsWithSps(byte[] mediaDataBytes) {
        return mediaDataBytes[0] == 0 && mediaDataBytes[1] == 0 && mediaDataBytes[2] == 0 && mediaDataBytes[3] == 1 && (mediaDataBytes[4] & 31) == 7;
    }
}
