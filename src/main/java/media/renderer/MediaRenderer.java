/*
 * Combines the video and audio renderer contracts and adds seeking by timestamp.
 */
package media.renderer;

public interface MediaRenderer extends VideoRenderer, AudioRenderer {
    void seekTo(long timestamp);
}
