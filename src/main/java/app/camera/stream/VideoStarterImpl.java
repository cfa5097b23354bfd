/*
 * Starts VideoPlayer's decoder, logging any exception and returning false. CodecException also
 * logs its error code, recoverability, transience and diagnostic info. A false result leaves
 * decodeLoop waiting to configure on a later I-frame.
 */
package app.camera.stream;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.jaltatia.hellotp.util.AppLog;

class VideoStarterImpl implements VideoStarter{
    private static final String TAG = "x";


    @Override
    public boolean startVideo(VideoPlayer person, MediaFormat mediaFormat) {
        try {
            return person.startDecoder(mediaFormat);
        } catch (MediaCodec.CodecException e) {
            AppLog.warn(TAG, "MediaCodec.CodecException errorCode = " + e.getErrorCode());
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            AppLog.warn(TAG, "MediaCodec.CodecException isRecoverable = " + e.isRecoverable() + " isTransient = " + e.isTransient() + " DiagnosticInfo = " + e.getDiagnosticInfo());
        } catch (Exception e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        return false;
    }

}
