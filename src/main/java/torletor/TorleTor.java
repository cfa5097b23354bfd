/*
 * Contract with a setup call and drawing of a YUV buffer under a matrix.
 */
package torletor;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;

public interface TorleTor {
    void initialize();
    void render(YUVBuffer bitmap, float[] mvp);
}
