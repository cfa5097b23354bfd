/*
 * Calls go: a constructor, addVideoTrack and addAudioTrack, startMuxer, the writes, then stop.
 * Every step checks the shared failed and started flags, so after any failure later adds, starts
 * and writes do nothing instead of throwing.
 */
package app.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.ParcelFileDescriptor;

import com.jaltatia.hellotp.util.AppLog;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The MP4 muxer VideoRecorder writes one file with: one video and at most one audio track.
 * A muxer that could not be created or that failed once reports hasFailed() and ignores the rest.
 */
public class DeviceListUtils {
    private static final String TAG = "DeviceListUtils";

    private MediaMuxer muxer;
    private boolean failed;
    private boolean started;
    /**
     * -1 means no track; writes aimed at such a track are dropped.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;

    public DeviceListUtils(String path) {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | IllegalArgumentException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            failed = true;
        }
    }

    public DeviceListUtils(ParcelFileDescriptor descriptor) {
        try {
            // A null descriptor also ends here, through the caught NullPointerException.
            muxer = MuxerFactory.createMuxer(descriptor.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            failed = true;
        }
    }

    public boolean hasFailed() {
        return failed;
    }

    public void addVideoTrack(MediaFormat format) {
        // Called after startMuxer, addTrack returns -1 and this overwrites the index, so every
        // later video frame is dropped.
        videoTrack = addTrack(format);
    }

    public void addAudioTrack(MediaFormat format) {
        audioTrack = addTrack(format);
    }

    private int addTrack(MediaFormat format) {
        if (failed || started) {
            return -1;
        }
        try {
            return muxer.addTrack(format);
        } catch (IllegalArgumentException | IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            failed = true;
            return -1;
        }
    }

    public void startMuxer() {
        if (failed || started) {
            return;
        }
        try {
            // MediaMuxer throws here when no track was added, which marks this muxer failed.
            muxer.start();
            started = true;
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            failed = true;
        }
    }

    public void writeVideo(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        write(videoTrack, buffer, info);
    }

    public void writeAudio(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        write(audioTrack, buffer, info);
    }

    private void write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // Frames written before startMuxer, or after a failure or stop, are dropped without
        // notice.
        if (failed || !started || track < 0) {
            return;
        }
        try {
            // The window is set from info, so the buffer's incoming position and limit do not
            // matter.
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            muxer.writeSampleData(track, buffer, info);
        } catch (IllegalArgumentException | IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            failed = true;
        }
    }

    /**
     * Ends the file and frees the muxer; later calls do nothing.
     */
    public void stop() {
        if (muxer == null) {
            return;
        }
        try {
            // A muxer that never started is only released, not stopped.
            if (started) {
                muxer.stop();
            }
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            failed = true;
        } finally {
            // Runs even when stop throws; clearing started makes later writes return before they
            // reach the cleared muxer.
            muxer.release();
            muxer = null;
            started = false;
        }
    }
}
