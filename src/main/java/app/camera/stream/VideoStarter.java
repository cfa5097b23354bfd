/*
 * Strategy through which VideoPlayer's configure2 starts the decoder for a format.
 */
package app.camera.stream;

import android.media.MediaFormat;

interface VideoStarter {
    boolean startVideo(VideoPlayer player, MediaFormat format);
}
