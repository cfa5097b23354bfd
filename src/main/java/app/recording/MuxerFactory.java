/*
 * Creates an Android MediaMuxer that writes to the given descriptor in the given output format.
 */
package app.recording;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MuxerFactory {

    public static MediaMuxer createMuxer(FileDescriptor fd, int format) throws IOException {
        return new MediaMuxer(fd, format);
    }

}
