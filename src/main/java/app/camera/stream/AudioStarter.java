/*
 * Strategy through which AudioPlayer's configure2 starts decoding for a format.
 */
package app.camera.stream;

import android.media.MediaFormat;

interface AudioStarter {
    boolean startAudio(AudioPlayer person, MediaFormat mediaFormat);
}
