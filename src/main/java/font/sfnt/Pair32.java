/*
 * Reads the index-th pair of 32-bit unsigned values from a table of 8-byte records starting at
 * offset. For example, offset 100 and index 3 read at 124 and 128.
 */
package font.sfnt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Pair32 extends Pair2 {
    public Pair32(Reader reader, Header header, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = offset + index * 8;
        this.firstValue = reader.readUInt32(buffer, base);
        this.secondValue = reader.readUInt32(buffer, base+4);
    }
}
