/*
 * Plays a camera's audio stream and reports the played PCM to an AudioSink. AAC goes through a
 * MediaCodec decoder; G711 A-law and µ-law are decoded in software. BaseDecoderThread calls
 * configure2 on the first audio frame, which builds the AudioTrack and the AudioRenderer pipeline
 * and starts decoding through AudioStarterImpl and startDecoder. Decoded PCM from onOutputBuffer
 * or decodeG711 goes through deliverPcm into the renderer, whose output listener calls writeFrame
 * to write to the track and queue the frame. AudioTrack's periodic notifications then drain that
 * queue, under queueLock, into the sink once enough samples have played.
 */
package app.camera.stream;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;

import app.config.AppConfig;
import app.audio5.G711Codec;
import app.audio5.MediaCodecHelper;
import audio.process.AudioRenderer;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class AudioPlayer extends BaseDecoderThread implements AudioTrack.OnPlaybackPositionUpdateListener {
    private static final String TAG2 = "d";
    private AudioTrack audioTrack;
    /**
     * Starts the decoder for configure2; its boolean result becomes configure2's result.
     */
    private AudioStarter initializer;
    private boolean muted = false;
    private float speed;
    private float volume;
    /**
     * Samples per second; stays 8000 if configure2 cannot read "sample-rate" from the format.
     */
    private int sampleRate = 8000;
    /**
     * Samples between AudioTrack position callbacks, set to sampleRate/100 (10 ms, e.g. 80 at 8000
     * Hz); 0 until configure2 runs.
     */
    private int notificationPeriod = 0;
    /**
     * Frames written to the track but not yet handed to the sink, oldest first; writeFrame and the
     * AudioTrack callback both reach it, so every access holds queueLock.
     */
    private Queue pendingFrames = new LinkedList();
    private final Object queueLock = new Object();
    /**
     * Samples played but not yet matched to a queued frame; only onPeriodicNotification reads or
     * changes it.
     */
    private int playbackPosition = 0;
    /**
     * Running total of sampleCount across pendingFrames, kept in step with offer and poll.
     */
    private int queuedSampleCount = 0;
    private final AudioSink audioSink;

    /**
     * Created in configure2; until then deliverPcm drops every frame.
     */
    private AudioRenderer frameRenderer;

    /**
     * Bookkeeping for one written frame: its PCM bytes, timestamp and length in samples.
     */
    private static class QueuedFrame{
        public byte[] data;
        public long timestamp;
        public int sampleCount;
    }

    public AudioPlayer(final TPStreamingContext context, final AppConfig config, AudioSink sink){
        super(context, null, config);
        audioSink = sink;
        this.initializer = new AudioStarterImpl();
        this.speed = 1;
        this.volume = AudioTrack.getMaxVolume();
    }

    /**
     * Called only from the renderer's output listener. When muted, the bytes returned by getRaw
     * are zeroed before writing, so silence plays while the frame's timing and bookkeeping stay
     * intact.
     */
    private void writeFrame(AudioFrame frame) {
        if (muted) {
            Arrays.fill(frame.getRaw(), (byte) 0);
            audioTrack.write(frame.getRaw(), 0, frame.size());
        } else {
            audioTrack.write(frame.getRaw(), 0, frame.size());
        }

        // Remember the written frame so playback notifications can hand it on
        QueuedFrame nf = new QueuedFrame();
        nf.timestamp = frame.getTimestamp();
        nf.data = frame.getRaw();
        // Frame duration times samples per ms. For example, 20 ms at 8000 Hz gives 160, which
        // matches the units of notificationPeriod.
        nf.sampleCount = frame.duration() * sampleRate / 1000;
        // The offer and the running total change together under the lock, so the callback never
        // sees one without the other.
        synchronized (queueLock) {
            pendingFrames.offer(nf);
            queuedSampleCount += nf.sampleCount;
        }
    }

    /**
     * Wraps decoded PCM with its timestamp in ms and pushes it into the renderer; empty input is
     * dropped, and the array is cloned so the frame does not share storage with the caller's pcm.
     */
    private void deliverPcm(byte[] pcm, long ptsMs) {
        if (pcm.length > 0) {
            AudioFrame frame = new AudioFrame();
            frame.setTimestamp(ptsMs);
            frame.setByteBuffer(ByteBuffer.wrap(pcm.clone()));
            if (this.frameRenderer != null) {
                this.frameRenderer.pushFrame(frame);
            }
        }
    }

    /**
     * Chooses the MediaFormat and AudioTrack by stream format: AAC gets an AAC format and track,
     * both G711 variants a G711 format and the default track. Any other format, or a null format
     * or track, returns false so decodeLoop waits for another frame.
     */
    @Override
    protected boolean configure2(MediaData data) {

        MediaFormat format = null;
        MediaDataFormat mediaDataFormat = data.getMediaDataFormat();
        if (MediaDataFormat.AUDIO_AAC == mediaDataFormat) {
            format = MediaCodecHelper.createAacFormat(data);
            audioTrack = MediaCodecHelper.createAudioTrack(data);
        } else if (MediaDataFormat.AUDIO_G711A == mediaDataFormat || MediaDataFormat.AUDIO_G711U == mediaDataFormat) {
            format = MediaCodecHelper.createG711Format(data);
            audioTrack = MediaCodecHelper.createDefaultAudioTrack(data);
        } else {
            return false;
        }

        if (format == null) {
            return false;
        }

        if (audioTrack == null) {
            return false;
        }

        try {
            // If the key is missing, the exception is printed and the 8000 default stays.
            sampleRate = format.getInteger("sample-rate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 10 ms of samples per callback, e.g. 8000/100 = 80 or 44100/100 = 441.
        notificationPeriod = sampleRate/100;
        audioTrack.setPlaybackPositionUpdateListener(this);
        audioTrack.setPositionNotificationPeriod(notificationPeriod);

        // Renderer pipeline with stages 2, 6 and 7 and the helper's frames-per-buffer value; its
        // output is routed to writeFrame, so the track receives only renderer output.
        this.frameRenderer = new AudioRenderer();
        this.frameRenderer.setSampleRate(sampleRate);
        this.frameRenderer.addStage(2);
        this.frameRenderer.addStage(6);
        this.frameRenderer.setFramesPerBuffer(MediaCodecHelper.getFramesPerBuffer());
        this.frameRenderer.addStage(7);
        this.frameRenderer.setOutputListener(frame -> {
            writeFrame((AudioFrame) frame);
        });

        // A false result leaves configured false, so the next queued frame retries configuration.
        return initializer.startAudio(this, format);
    }

    @Override
    protected void onOutputBuffer(int index) {
        // Copies bufferInfo.size bytes starting at bufferInfo.offset; limit and position are set
        // first so get reads only the valid range.
        ByteBuffer outputBuffer = outputBuffers[index];
        byte[] retData = new byte[bufferInfo.size];
        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
        outputBuffer.position(bufferInfo.offset);
        outputBuffer.get(retData);
        outputBuffer.clear();

        // The valid data is read starting at bufferInfo.offset, so retData already holds exactly
        // bufferInfo.size bytes of PCM.
        byte[] decodeData = new byte[bufferInfo.size];
        System.arraycopy(retData, 0, decodeData, 0, decodeData.length);
        deliverPcm(decodeData, bufferInfo.presentationTimeUs/1000);

        // Released without rendering because audio leaves through the renderer rather than a
        // surface; the index must not be used after this.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    protected void refreshOutputBuffers() {
        outputBuffers = codec.getOutputBuffers();
    }

    @Override
    protected void onOutputFormatChanged() {
        MediaFormat newFormat = codec.getOutputFormat();
        // Applies the codec's reported output sample rate to the track's playback rate.
        audioTrack.setPlaybackRate(newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
    }

    @Override
    protected void preprocess(MediaData data) {
        if (data == null) {
            return;
        }

        MediaDataFormat mediaDataFormat = data.getMediaDataFormat();
        if (MediaDataFormat.AUDIO_AAC == mediaDataFormat) {
            byte[] rawData = data.getRawData();
            // Strip the 7-byte ADTS header
            if (rawData != null && rawData.length >= 7 && rawData[0] == -1) {
                byte second = rawData[1];
                // First byte 0xFF followed by 0xF1 or 0xF9 is the ADTS sync pattern with
                // protection absent, so there is no CRC and the header is exactly 7 bytes; other
                // data passes unchanged.
                if (second == -15 || second == -7) {
                    byte[] stripped = new byte[rawData.length - 7];
                    System.arraycopy(rawData, 7, stripped, 0, stripped.length);
                    data.setRawData(stripped);
                }
            }
        }
    }
    /**
     * Pass-through path: decodes A-law or µ-law bytes in software and hands the PCM to deliverPcm
     * with the PTS converted from µs to ms; other formats and null data are ignored.
     */
    @Override
    protected void decodeG711(MediaData data) {
        if (data == null) {
            return;
        }

        byte[] decodeBytes;
        MediaDataFormat mediaDataFormat = data.getMediaDataFormat();
        if (MediaDataFormat.AUDIO_G711A == mediaDataFormat) {
            byte[] rawData = data.getRawData();
            if (rawData != null) {
                decodeBytes = G711Codec.decodeAlaw(rawData, rawData.length);
                deliverPcm(decodeBytes, data.getPtsUs()/1000);
            }
        } else if (MediaDataFormat.AUDIO_G711U == mediaDataFormat) {
            byte[] rawData = data.getRawData();
            if (rawData != null) {
                decodeBytes = G711Codec.decodeUlaw(rawData, rawData.length);
                deliverPcm(decodeBytes, data.getPtsUs()/1000);
            }
        }
    }

    /**
     * The renderer listener is detached first so no frame is written to a track being released; a
     * stop that throws IllegalStateException is logged, and release still runs in finally.
     */
    @Override
    protected void releaseTrack() {
        if (frameRenderer != null) {
            frameRenderer.setOutputListener(null);
        }
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (IllegalStateException e) {
                AppLog.error(TAG2, "Failed to stop audioTrack", e);
            } finally {
                audioTrack.release();
                audioTrack = null;
            }
        }
    }
    /**
     * No notification marker is set in this class, so nothing happens here.
     */
    @Override
    public void onMarkerReached(AudioTrack track) {

    }

    // Advances the playback position and hands every frame already played to the sink
    @Override
    public void onPeriodicNotification(AudioTrack track) {
        // Both playbackPosition and sampleCount are counted in samples. A frame is handed on once
        // enough samples have played to cover its full length. A partly played frame restores the
        // position and waits for the next notification.
        playbackPosition += notificationPeriod;
        while (true) {
            // The peek happens under queueLock, so it sees entries offered by writeFrame.
            QueuedFrame qf;
            synchronized (queueLock) {
                qf = (QueuedFrame)pendingFrames.peek();
            }
            if (qf == null) {
                return;
            }
            // Example at 8000 Hz with period 80 and a 160-sample frame: the first callback gives
            // 80 - 160 < 0, so the position goes back to 80 and the frame waits; the second gives
            // 160 - 160 = 0, the frame is handed on and the position is 0.
            playbackPosition -= qf.sampleCount;

            if (playbackPosition < 0) {
                playbackPosition += qf.sampleCount;
                return;
            }

            synchronized (queueLock) {
                pendingFrames.poll();
                queuedSampleCount -= qf.sampleCount;
                if (volume <= 0 && qf.data != null) {// mute
                    Arrays.fill(qf.data, (byte) 0);
                }
                if (qf.data != null) {
                    // Length in ms, treating the bytes as 16-bit samples: 320 bytes at 8000 Hz
                    // gives 320*8*1000/16/8000 = 20; this value is what onFrame receives as
                    // timestampMs.
                    long tsAda = qf.data.length * 8 * 1000L / 16L / sampleRate;
                    audioSink.onFrame(qf.data, tsAda);
                }
            }
        }
    }

    /**
     * Called through AudioStarterImpl. AAC creates, configures and starts a MediaCodec and fetches
     * its buffers; G711 only sets passThrough so decodeLoop calls decodeG711 instead. Both paths
     * start the track; any other MIME type returns false before play.
     */
    boolean startDecoder(MediaFormat format) throws IOException {
        String mime = format.getString(MediaFormat.KEY_MIME);
        AppLog.debug(TAG2, "AudioPlayer with " + mime);

        if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(mime)) {
            codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, 0);
            codec.start();
            inputBuffers = codec.getInputBuffers();
            outputBuffers = codec.getOutputBuffers();
            bufferInfo = new MediaCodec.BufferInfo();
        } else if(MediaFormat.MIMETYPE_AUDIO_G711_ALAW.equals(mime)
                || MediaFormat.MIMETYPE_AUDIO_G711_MLAW.equals(mime)){
            passThrough = true;
        } else {
            return false;
        }
        // Start Audio
        audioTrack.play();

        if (codec != null) {
            AppLog.debug(TAG2, "AudioPlayer is initialized!" + codec.getName());
        }

        return true;
    }

    /**
     * Takes effect for frames written after the call.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
