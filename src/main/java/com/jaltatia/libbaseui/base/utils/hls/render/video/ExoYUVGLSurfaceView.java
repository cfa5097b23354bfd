/*
 * GLSurfaceView that shows decoded video frames. Each VideoDecoderOutputBuffer arrives through the
 * VideoDecoderOutputBufferRenderer interface and is forwarded to a CreateEditEventListener, which
 * the constructor also installs as the view's GL renderer. The view keeps no frame state of its
 * own.
 */
package com.jaltatia.libbaseui.base.utils.hls.render.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.video.VideoDecoderOutputBufferRenderer;

import x80.CreateEditEventListener;

public class ExoYUVGLSurfaceView extends GLSurfaceView implements VideoDecoderOutputBufferRenderer {
    // GLSurfaceView 的渲染器，负责绘制解码输出的视频帧
    private final CreateEditEventListener exoOutputBufferRenderer;

    // 将解码输出缓冲交给渲染器
    @Override
    public void setOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
        exoOutputBufferRenderer.setOutputBuffer(outputBuffer);
    }

    /**
     * Delegates with null attributes, for creating the view in code rather than from a layout.
     */
    public ExoYUVGLSurfaceView(Context context) {
        this(context, null);
    }

    public ExoYUVGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The renderer is built and given this view before setRenderer, so it exists before any
        // setOutputBuffer call can reach it.
        exoOutputBufferRenderer = new CreateEditEventListener(ExoYUVGLSurfaceView.this);
        // Asks GLSurfaceView to keep the EGL context across onPause where the device allows it, so
        // GL state need not be rebuilt on resume.
        setPreserveEGLContextOnPause(true);
        // Requests an OpenGL ES 2.0 context. This must come before setRenderer, because
        // GLSurfaceView throws IllegalStateException if the version is set after the renderer.
        setEGLContextClientVersion(2);
        setRenderer(exoOutputBufferRenderer);
        // Frames are drawn only when the surface is created or changed and when requestRender is
        // called, not continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public CreateEditEventListener getExoOutputBufferRenderer() {
        return exoOutputBufferRenderer;
    }
}
