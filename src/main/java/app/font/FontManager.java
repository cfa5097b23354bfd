/*
 * Works out once per process whether OpenGL ES 3 or only ES 2 can be rendered, and keeps the
 * answer in a lazily built singleton. The first getInstance call runs the EGL query, and later
 * calls return the same instance, so glMajor never changes afterwards.
 */
package app.font;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * Holds the OpenGL ES major version the renderers can use: 3 when the device's EGL offers an
 * ES 3 config, else 2; asked once.
 */
public class FontManager {
    private static final int EGL_OPENGL_ES3_BIT_KHR = 0x40;
    private static volatile FontManager instance;

    public final int glMajor;

    private FontManager() {
        glMajor = queryGlMajor();
    }

    public static FontManager getInstance() {
        // This is double-checked locking. The volatile field lets unlocked readers see a fully
        // built instance, and the second check stops two threads that both saw null from building
        // two.
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    private static int queryGlMajor() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Every failure falls back to 2. The version array receives the EGL version, not the GL
        // version returned here.
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            return 2;
        }
        int[] attributes = {EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES3_BIT_KHR, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // A true return with count 0 still means no ES 3 config exists, giving 2.
        boolean es3 = EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0;
        return es3 ? 3 : 2;
    }
}
