/*
 * Picks renderer implementations by GL major version: the app.ixvafen.dimmer and app.render.gl
 * classes when it is 3 or more, and the render-package classes otherwise.
 */
package torletor;

import app.font.FontManager;

import app.ixvafen.dimmer.DetectRegionRenderer;
import app.render.gl.GlTextRenderer;
import app.ixvafen.dimmer.I420Renderer;
import app.ixvafen.dimmer.Nv12Renderer;

public class TorleTorFactory {
    /**
     * Reads glMajor from the shared FontManager on every call, so the choice follows its value at
     * the moment a renderer is created.
     */
    private static boolean isGlEs3() {
        return FontManager.getInstance().glMajor >= 3;
    }

    public static TorleTor createTorleTor() {
        return isGlEs3() ? new I420Renderer() : new render.I420Renderer();
    }

    public static TorleTor createTorleTorCompat() {
        return isGlEs3() ? new Nv12Renderer() : new render.Nv12Renderer();
    }

    public static OverlayRenderer createOverlayRenderer() {
        return isGlEs3() ? new DetectRegionRenderer() : new render.DetectRegionRenderer();
    }

    public static TextRenderer createTextRenderer() {
        return isGlEs3() ? new GlTextRenderer() : new render.TextRenderer();
    }
}
