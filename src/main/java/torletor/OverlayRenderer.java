/*
 * Renderer contract with a setup call, a visibility switch, and drawing of models under a matrix.
 */
package torletor;

import java.util.List;

public interface OverlayRenderer {
    void initialize();
    void setVisible(boolean visible);
    void render(float[] mvp, List models);
}
