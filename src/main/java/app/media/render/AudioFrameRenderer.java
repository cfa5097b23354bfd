/*
 * Contract for a receiver that renders audio frames one at a time.
 */
package app.media.render;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;

public interface AudioFrameRenderer {
    void renderAudio(AudioFrame audioFrame);
}
