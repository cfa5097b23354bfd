/*
 * Renderer callback that also receives a timestamp value along with the base events.
 */
package renderer;

public interface TimedRenderCallback extends RenderCallback {
    void onTimestamp(long timestamp);
}
