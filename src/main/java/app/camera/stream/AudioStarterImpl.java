/*
 * Starts AudioPlayer's decoder and logs any IOException or MediaCodec.CodecException, returning
 * false. Other runtime exceptions propagate into decodeLoop's failure handling, which restarts the
 * session. A false result leaves the player unconfigured, so the next frame retries configuration.
 */
package app.camera.stream;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.jaltatia.hellotp.util.AppLog;

import java.io.IOException;

class AudioStarterImpl implements AudioStarter  {
    private static final String TAG = "g";

    @Override
    public boolean startAudio(AudioPlayer player, MediaFormat mediaFormat) {
        try {
            return player.startDecoder(mediaFormat);
        } catch (IOException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        } catch (MediaCodec.CodecException e) {
            AppLog.warn(TAG, "MediaCodec.CodecException errorCode = " + e.getErrorCode());
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            AppLog.warn(TAG, "MediaCodec.CodecException isRecoverable = " + e.isRecoverable() + " isTransient = " + e.isTransient() + " DiagnosticInfo = " + e.getDiagnosticInfo());
        }
        return false;
    }
}
