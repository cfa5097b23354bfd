/*
 * Plays G.711 A-law audio: write decodes each chunk to PCM and queues it on a mono streaming
 * AudioTrack built in the constructor. Callers construct it, call play, feed chunks through write,
 * then mute and release; once release clears the track, every method becomes a no-op.
 */
package app.audio4;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.mediadecoder.G711Codec;

public class AudioTrackPlayer {
    private AudioTrack track;

    public AudioTrackPlayer(int sampleRate, int encoding) {
        // The stream buffer is ten times the platform minimum for this rate, mono output and
        // encoding.
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                encoding);
        track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(encoding)
                        .setSampleRate(sampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(minBuffer * 10)
                .build();
    }

    public void release() {
        if (track != null) {
            try {
                track.pause();
                track.flush();
                track.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if stopping threw, so later calls do nothing.
            track = null;
        }
    }

    public void mute() {
        if (track != null) {
            track.setVolume(0);
        }
    }

    public void write(byte[] data) {
        if (data == null || data.length == 0 || track == null) {
            return;
        }
        // The track is fed the decoded PCM, so its encoding must match the decoder output;
        // G711AudioSession builds it with 8000 Hz 16-bit PCM.
        byte[] bytes = G711Codec.decodeAlaw(data, data.length);
        track.write(bytes, 0, bytes.length);
    }

    public void play() {
        if (track != null) {
            track.play();
        }
    }
}
