/*
 * Holds one rendered glyph's bitmap size, offsets, advance and metrics, plus a direct pixel
 * buffer. Native code fills it through initGlyphBase, and the buffer is reused across calls when
 * it is large enough.
 */
package com.jaltatia.libtpappcommonmedia.freetype;

import java.nio.ByteBuffer;

public class GlyphBaseBean {
    public int bitmapWidth;
    public int bitmapRows;
    public int bitmapLeft;
    public int bitmapTop;
    public ByteBuffer buffer;
    public int advanceX;
    public int advanceY;
    public int metricsWidth;
    public int metricsHeight;

    /**
     * 此方法由jni调用
     */
    @SuppressWarnings("unused")
    private void initGlyphBase(int bitmapWidth, int bitmapRows, int bitmapLeft, int bitmapTop,
                               int advanceX, int advanceY, int metricsWidth, int metricsHeight) {
        this.bitmapWidth = bitmapWidth;
        this.bitmapRows = bitmapRows;
        this.bitmapLeft = bitmapLeft;
        this.bitmapTop = bitmapTop;
        this.advanceX = advanceX;
        this.advanceY = advanceY;
        this.metricsWidth = metricsWidth;
        this.metricsHeight = metricsHeight;
        // The buffer needs four bytes per width-by-row cell: 10 wide by 12 rows gives 480 bytes,
        // and zero width or rows gives zero.
        int size = bitmapWidth * bitmapRows * 4;
        // A direct buffer is kept so native code can write into it. A smaller one is replaced and
        // a larger one is kept, so capacity may exceed size.
        if (buffer == null || buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size);
        } else {
            // clear resets position to 0 and limit to capacity without erasing the old bytes.
            buffer.clear();
        }
    }

    @Override
    public String toString() {
        return "GlyphBaseBean{" +
                "bitmapWidth=" + bitmapWidth +
                ", bitmapRows=" + bitmapRows +
                ", bitmapLeft=" + bitmapLeft +
                ", bitmapTop=" + bitmapTop +
                ", buffer=" + buffer +
                ", advanceX=" + advanceX +
                ", advanceY=" + advanceY +
                ", metricsWidth=" + metricsWidth +
                ", metricsHeight=" + metricsHeight +
                '}';
    }
}
