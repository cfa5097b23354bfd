/*
 * Pairs a frame index with its pixel bytes; clearBuffer drops the bytes so they can be collected
 * while the index stays.
 */
package panorama;

import java.nio.ByteBuffer;

public class IndexedBuffer {
    private final int index;
    private ByteBuffer buffer;

    public IndexedBuffer(int index, ByteBuffer buffer) {
        this.index = index;
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getIndex() {
        return index;
    }

    public void clearBuffer(){
        this.buffer = null;
    }
}
