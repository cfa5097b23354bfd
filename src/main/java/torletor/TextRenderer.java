/*
 * Renderer contract with a setup call and drawing of models under a matrix.
 */
package torletor;

import java.util.List;

public interface TextRenderer {
    void initialize();
    void render(float[] mvp, List models);
}
