/*
 * Keeps the most recent frame passed to renderFrame in an atomic reference and then forwards the
 * frame to the base class. The constructor hands the GLSurfaceView to the base.
 */
package app.video.decoder;

import android.opengl.GLSurfaceView;

import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class GlVideoRenderer extends ConnectionListener {

    private final AtomicReference pendingBuffer = new AtomicReference<>();
    private final ByteBuffer[] planes = new ByteBuffer[3];

    public GlVideoRenderer(GLSurfaceView glSurfaceView) {

        super(glSurfaceView);
    }

    @Override
    public void renderFrame(VideoDecoderOutputBuffer outputBuffer) {
        // The previously stored buffer is discarded here and is not released.
        pendingBuffer.getAndSet(outputBuffer);
        super.renderFrame(outputBuffer);
    }

}
