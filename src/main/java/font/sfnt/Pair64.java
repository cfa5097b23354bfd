/*
 * Reads the index-th pair of 64-bit unsigned values from a table of 16-byte records starting at
 * offset. For example, offset 100 and index 3 read at 148 and 156.
 */
package font.sfnt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Pair64 extends Pair2 {
    public Pair64(Reader reader, Header header, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = offset + index * 16;
        this.firstValue = reader.readUInt64(buffer, base);
        this.secondValue = reader.readUInt64(buffer, base+8);
    }
}
