/*
 * Contract for receivers of YUV video buffers, with separate render and update calls.
 */
package app.media.render;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;

public interface VideoFrameRenderer {
    void renderFrame(YUVBuffer yuvBuffer);
    void updateFrame(YUVBuffer yuvBuffer);
}
