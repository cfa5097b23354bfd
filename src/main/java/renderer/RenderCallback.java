/*
 * Receiver for renderer events: decoded YUV frames, error and warning codes with messages, start,
 * and changes of view scale.
 */
package renderer;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;

public interface RenderCallback {

    void onYuvFrame(YUVBuffer yuvBuffer);

    void onError(int code, String message);

    void onWarning(int code, String message);

    void onStart();

    void onVisionScaleChanged(float scale);
}
