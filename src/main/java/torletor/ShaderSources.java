/*
 * Supplies GLSL source strings for drawing video frames and overlays, each in a GLSL ES 3.00 form
 * or a GLSL ES 1.00 form chosen by the GL major version read from FontManager. One vertex shader
 * passes texture coordinates to four fragment shaders: three-plane YUV to RGB conversion,
 * two-plane NV12 to RGB conversion, a detection-region outline painter and a glyph text tinter.
 * Every fragment shader reads the varying v_texCoord that the vertex shader writes, and GLSL
 * matches varyings by name when linking, so that name must stay the same on both sides.
 */
package torletor;

import app.font.FontManager;

public class ShaderSources {
    /**
     * True when glMajor is 3 or more; it is evaluated again on each getter call, so each source
     * follows the current value instead of one fixed at class load.
     */
    private static boolean isGlEs3() {
        return FontManager.getInstance().glMajor >= 3;
    }

    /**
     * Returns a shader that samples Y, U and V from three separate single-channel textures and
     * converts them to RGB with the colorConversion matrix. The chroma samples have 0.5 subtracted
     * so they center on zero: a U sample of 0.5 becomes 0.0, 0.75 becomes 0.25 and 0.25 becomes
     * -0.25, and the matrix then multiplies the vector (Y, U, V). Alpha is fixed at 1.0 in both
     * versions, so frames draw opaque.
     */
    public static String getYuvFragmentShader() {
        // The version directive opens the string because GLSL requires it before any other line.
        // The 3.00 form uses in, texture() and an explicit output at location 0, where the 1.00
        // form uses varying, texture2D and gl_FragColor.
        if (isGlEs3()) {
            return  "#version 300 es\n" +
                    "    precision mediump float;\n" +
                    "    in vec2 v_texCoord;\n" +
                    "    layout(location = 0) out vec4 outColor;\n" +
                    "    uniform sampler2D y_texture;\n" +
                    "    uniform sampler2D u_texture;\n" +
                    "    uniform sampler2D v_texture;\n" +
                    "    uniform mat3 colorConversion;\n" +
                    "    \n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        vec3 yuv;\n" +
                    "        yuv.r = texture(y_texture, v_texCoord).x;\n" +
                    "        yuv.g = texture(u_texture, v_texCoord).x - 0.5;\n" +
                    "        yuv.b = texture(v_texture, v_texCoord).x - 0.5;\n" +
                    "        outColor = vec4(colorConversion * yuv, 1.0);\n" +
                    "    }";
        } else {
            // GLSL ES 1.00 form of the same conversion, with the same uniform names, so setting
            // them by name works against either version.
            return "#version 100\n" +
                    "    precision mediump float;\n" +
                    "    \n" +
                    "    varying vec2 v_texCoord;\n" +
                    "    \n" +
                    "    uniform sampler2D y_texture;\n" +
                    "    uniform sampler2D u_texture;\n" +
                    "    uniform sampler2D v_texture;\n" +
                    "    \n" +
                    "    uniform mat3 colorConversion;\n" +
                    "    \n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        vec3 yuv;\n" +
                    "        yuv.r = texture2D(y_texture, v_texCoord).x;\n" +
                    "        yuv.g = texture2D(u_texture, v_texCoord).x - 0.5;\n" +
                    "        yuv.b = texture2D(v_texture, v_texCoord).x - 0.5;\n" +
                    "        gl_FragColor = vec4(colorConversion * yuv, 1.0);\n" +
                    "    }";
        }
    }

    /**
     * Returns a shader for two-plane frames: luma comes from y_texture, and both chroma values
     * come from one interleaved uv_texture. U is read from the first channel (.x) and V from the
     * fourth (.w), so the interleaved plane must be uploaded in a format that places the second
     * byte of each pair where .w reads it, as a luminance-alpha format does. The same 0.5 chroma
     * offset and colorConversion matrix as the three-plane shader follow.
     */
    public static String getNv12FragmentShader() {
        if (isGlEs3()) {
            return "#version 300 es\n" +
                    "    precision mediump float;\n" +
                    "    in vec2 v_texCoord;\n" +
                    "    layout(location = 0) out vec4 outColor;\n" +
                    "    uniform sampler2D y_texture;\n" +
                    "    uniform sampler2D uv_texture;\n" +
                    "    uniform mat3 colorConversion;\n" +
                    "    \n" +
                    "    void main()\n" +
                    "    {\n" +
                    "    vec3 yuv;\n" +
                    "    yuv.r = texture(y_texture, v_texCoord).x;\n" +
                    "    yuv.g = texture(uv_texture, v_texCoord).x - 0.5;\n" +
                    "    yuv.b = texture(uv_texture, v_texCoord).w - 0.5;\n" +
                    "    outColor = vec4(colorConversion * yuv, 1.0);\n" +
                    "    }";
        } else {
            // The 1.00 form reads the same two textures through the same channels.
            return "#version 100\n" +
                    "    precision mediump float;\n" +
                    "    \n" +
                    "    varying vec2 v_texCoord;\n" +
                    "    uniform sampler2D y_texture;\n" +
                    "    uniform sampler2D uv_texture;\n" +
                    "    uniform mat3 colorConversion;\n" +
                    "    \n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        vec3 yuv;\n" +
                    "        yuv.r = texture2D(y_texture, v_texCoord).x;\n" +
                    "        yuv.g = texture2D(uv_texture, v_texCoord).x - 0.5;\n" +
                    "        yuv.b = texture2D(uv_texture, v_texCoord).w - 0.5;\n" +
                    "        gl_FragColor = vec4(colorConversion * yuv, 1.0);\n" +
                    "    }";
        }
    }

    /**
     * Returns a shader that paints one detection box and its label. A fragment takes
     * detectRegion.color only when enable equals exactly 1 and its texture coordinate lies in the
     * label rectangle or in one of four border strips along the edges of area. Any other fragment
     * gets (0, 0, 0, 0), so only the outline and the label carry color. Coordinates are in the
     * same space as v_texCoord, which is the zw pair of a_position.
     */
    public static String getDetectRegionFragmentShader() {
        if (isGlEs3()) {
            // Rectangles are stored as a minimum corner plus a size, and containment is inclusive
            // on all four edges. Worked case: area minX 0.2, minY 0.3, width 0.4 and height 0.2
            // with horizontalLineWidth 0.01 give a bottom strip from y 0.30 to 0.31 and a top
            // strip from 0.49 to 0.50. With verticalLineWidth 0.02, the left strip spans x 0.20 to
            // 0.22 and the right strip 0.58 to 0.60. The point (0.4, 0.4) therefore lies in no
            // strip and stays transparent unless the label covers it.
            return "#version 300 es\n" +
                    "    precision mediump float;\n" +
                    "    \n" +
                    "    struct ShaderRect {\n" +
                    "        float minX;\n" +
                    "        float minY;\n" +
                    "        float width;\n" +
                    "        float height;\n" +
                    "    };\n" +
                    "    \n" +
                    "    struct ShaderDetectRegion {\n" +
                    "        int enable;\n" +
                    "        ShaderRect area;\n" +
                    "        ShaderRect label;\n" +
                    "        vec4 color;\n" +
                    "        float horizontalLineWidth;\n" +
                    "        float verticalLineWidth;\n" +
                    "    };\n" +
                    "    \n" +
                    "    bool isRectContainPoint(ShaderRect rect, vec2 point) {\n" +
                    "        return point.x >= rect.minX && point.x <= rect.minX + rect.width && point.y >= rect.minY && point.y <= rect.minY + rect.height;\n" +
                    "    }\n" +
                    "    \n" +
                    "    bool isRegionContainPoint(ShaderDetectRegion region, vec2 point) {\n" +
                    "        ShaderRect topRect = ShaderRect(region.area.minX, region.area.minY + region.area.height - region.horizontalLineWidth, region.area.width, region.horizontalLineWidth);\n" +
                    "        ShaderRect bottomRect = ShaderRect(region.area.minX, region.area.minY, region.area.width, region.horizontalLineWidth);\n" +
                    "        ShaderRect leftRect = ShaderRect(region.area.minX, region.area.minY, region.verticalLineWidth, region.area.height);\n" +
                    "        ShaderRect rightRect = ShaderRect(region.area.minX + region.area.width - region.verticalLineWidth, region.area.minY, region.verticalLineWidth, region.area.height);\n" +
                    "        return isRectContainPoint(topRect, point) || isRectContainPoint(bottomRect, point) || isRectContainPoint(leftRect, point) || isRectContainPoint(rightRect, point) || isRectContainPoint(region.label, point);\n" +
                    "    }\n" +
                    "    \n" +
                    "    in vec2 v_texCoord;\n" +
                    "    layout(location = 0) out vec4 outColor;\n" +
                    "    uniform ShaderDetectRegion detectRegion;\n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        if (detectRegion.enable == 1 && isRegionContainPoint(detectRegion, v_texCoord)) {\n" +
                    "            outColor = detectRegion.color;\n" +
                    "        } else {\n" +
                    "            outColor = vec4(0, 0, 0, 0);\n" +
                    "        }\n" +
                    "       \n" +
                    "    }";
        } else {
            // The 1.00 form has the same structs, helpers and uniform, so struct fields are
            // located by the same names, such as detectRegion.area.minX, in both versions.
            return "#version 100\n" +
                    "    precision mediump float;\n" +
                    "    \n" +
                    "    struct ShaderRect {\n" +
                    "        float minX;\n" +
                    "        float minY;\n" +
                    "        float width;\n" +
                    "        float height;\n" +
                    "    };\n" +
                    "    \n" +
                    "    struct ShaderDetectRegion {\n" +
                    "        int enable;\n" +
                    "        ShaderRect area;\n" +
                    "        ShaderRect label;\n" +
                    "        vec4 color;\n" +
                    "        float horizontalLineWidth;\n" +
                    "        float verticalLineWidth;\n" +
                    "    };\n" +
                    "    \n" +
                    "    bool isRectContainPoint(ShaderRect rect, vec2 point) {\n" +
                    "        return point.x >= rect.minX && point.x <= rect.minX + rect.width && point.y >= rect.minY && point.y <= rect.minY + rect.height;\n" +
                    "    }\n" +
                    "    \n" +
                    "    bool isRegionContainPoint(ShaderDetectRegion region, vec2 point) {\n" +
                    "        ShaderRect topRect = ShaderRect(region.area.minX, region.area.minY + region.area.height - region.horizontalLineWidth, region.area.width, region.horizontalLineWidth);\n" +
                    "        ShaderRect bottomRect = ShaderRect(region.area.minX, region.area.minY, region.area.width, region.horizontalLineWidth);\n" +
                    "        ShaderRect leftRect = ShaderRect(region.area.minX, region.area.minY, region.verticalLineWidth, region.area.height);\n" +
                    "        ShaderRect rightRect = ShaderRect(region.area.minX + region.area.width - region.verticalLineWidth, region.area.minY, region.verticalLineWidth, region.area.height);\n" +
                    "        return isRectContainPoint(topRect, point) || isRectContainPoint(bottomRect, point) || isRectContainPoint(leftRect, point) || isRectContainPoint(rightRect, point) || isRectContainPoint(region.label, point);\n" +
                    "    }\n" +
                    "    \n" +
                    "    varying vec2 v_texCoord;\n" +
                    "    uniform ShaderDetectRegion detectRegion;\n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        if (detectRegion.enable == 1 && isRegionContainPoint(detectRegion, v_texCoord)) {\n" +
                    "            gl_FragColor = detectRegion.color;\n" +
                    "        }else {\n" +
                    "            gl_FragColor = vec4(0, 0, 0, 0);\n" +
                    "        }\n" +
                    "    }";
        }
    }

    /**
     * Returns a shader that tints a glyph texture: the red channel of the texture becomes the
     * alpha and u_textColor supplies the RGB, so multiplying (color, 1.0) by (1, 1, 1, a) yields
     * (color, a). For example, a red sample of 0.25 with u_textColor (1, 0, 0) gives (1, 0, 0,
     * 0.25); the RGB is not scaled by alpha.
     */
    public static String getTextFragmentShader() {
        if (isGlEs3()) {
            return "#version 300 es\n" +
                    "    precision mediump float;\n" +
                    "    in vec2 v_texCoord;\n" +
                    "    layout(location = 0) out vec4 outColor;\n" +
                    "    uniform sampler2D s_textTexture;\n" +
                    "    uniform vec3 u_textColor;\n" +
                    "    \n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        vec4 color = vec4(1.0, 1.0, 1.0, texture(s_textTexture, v_texCoord).r);\n" +
                    "        outColor = vec4(u_textColor, 1.0) * color;\n" +
                    "    }";
        } else {
            return "#version 100\n" +
                    "    precision mediump float;\n" +
                    "    varying vec2 v_texCoord;\n" +
                    "    uniform sampler2D s_textTexture;\n" +
                    "    uniform vec3 u_textColor;\n" +
                    "    \n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        vec4 color = vec4(1.0, 1.0, 1.0, texture2D(s_textTexture, v_texCoord).r);\n" +
                    "        gl_FragColor = vec4(u_textColor, 1.0) * color;\n" +
                    "    }";
        }
    }

    /**
     * Returns the shared vertex shader. Each a_position vertex packs four floats: xy is the
     * position, transformed by u_MVPMatrix with z fixed at 0 and w at 1, and zw is passed through
     * unchanged as the texture coordinate, so one attribute array carries both. The vertex (-1,
     * -1, 0, 1) thus lands at the MVP image of (-1, -1) and samples texture point (0, 1).
     */
    public static String getVertexShader() {
        if (isGlEs3()) {
            // The 3.00 form pins a_position to location 0, so an attribute pointer at index 0
            // feeds it without a name lookup.
            return  "#version 300 es\n" +
                    "    layout(location = 0) in vec4 a_position;\n" +
                    "    uniform mat4 u_MVPMatrix;\n" +
                    "    out vec2 v_texCoord;\n" +
                    "    void main()\n" +
                    "    {\n" +
                    "    gl_Position = u_MVPMatrix * vec4(a_position.xy, 0.0, 1.0);\n" +
                    "    v_texCoord = a_position.zw;\n" +
                    "    }";
        } else {
            // The 1.00 form has no layout qualifier, so the index of a_position must come from
            // glGetAttribLocation, or from glBindAttribLocation before linking. This form also
            // declares highp float precision for the whole shader.
            return  "#version 100\n" +
                    "    precision highp float;\n" +
                    "    varying vec2 v_texCoord;\n" +
                    "    attribute vec4 a_position;\n" +
                    "    uniform mat4 u_MVPMatrix;\n" +
                    "    void main()\n" +
                    "    {\n" +
                    "        gl_Position = u_MVPMatrix * vec4(a_position.xy, 0.0, 1.0);\n" +
                    "        v_texCoord = a_position.zw;\n" +
                    "    }";
        }
    }
}
