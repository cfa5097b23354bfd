/*
 * Receives YUV video buffers and audio frames, plus stream media data through one callback and
 * later media data updates through another.
 */
package app.panorama;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

public interface StreamFrameListener {
    void onYuvFrame(YUVBuffer buffer, boolean flag);

    void onStreamMedia(StreamMediaData data);

    void onAudioFrame(AudioFrame frame);

    void onStreamMediaUpdate(StreamMediaData data);
}
