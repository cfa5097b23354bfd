/*
 * Picks the video input engine by the FFmpeg canary capability check: VideoInputEngine when it
 * holds and LegacyVideoInputEngine otherwise; it also forwards panorama ratio computation to
 * PanoramaCapture.
 */
package app.video.input;

import app.media2.MediaCapabilities;
import panorama.PanoramaCapture;

public class DecoderFactory {

    public static VideoInputEngine2 createDecoder() {
        if (MediaCapabilities.isFFmpegCanary()){
            return new VideoInputEngine();
        }else {
            return new LegacyVideoInputEngine();
        }
    }

    /**
     * Makes the same choice as createDecoder and passes the panorama flag to the chosen engine.
     */
    public static VideoInputEngine2 createDecoderWithFlag(boolean panoParamFlag) {
        if (MediaCapabilities.isFFmpegCanary()){
            return new VideoInputEngine(panoParamFlag);
        }else {
            return new LegacyVideoInputEngine(panoParamFlag);
        }
    }

    public static float computePanoParam(int inW, int inH, int outW) {
        return PanoramaCapture.computeRatio(inW, inH, outW);
    }
}
