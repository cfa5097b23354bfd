/*
 * Audio transform that copies each input buffer byte for byte into an output buffer of the same
 * length and does not process in chunks. Its buffer size comes from the config index, or 1024 by
 * default.
 */
package app.codec2;

import audio.process.AudioProcessConfig;
import audio.process.AudioTransform;

public class PassThroughTransform extends AudioTransform{
    public PassThroughTransform(AudioProcessConfig config){
        super(config, 7);
        // An index of 0 or below falls back to 1024, so index 512 gives 512 and index 0 gives
        // 1024.
        this.bufferSize = config.index > 0 ? config.index : 1024;
    }
    @Override
    protected int copyBuffer(byte[] srcBuff, byte[] outBuff){
        // Null buffers or buffers of different lengths are left untouched.
        if (srcBuff == null || outBuff == null || srcBuff.length != outBuff.length) {
            return 0;
        }
        System.arraycopy(srcBuff, 0, outBuff, 0, srcBuff.length);
        return 0;
    }

    @Override
    protected boolean isChunked() {
        return false;
    }
}
