/*
 * Reads one table entry at entryOffset + id * entrySize in the header's byte order, taking tag,
 * checksum, offset and length as 32-bit unsigned values. For example, entryOffset 64, entrySize 40
 * and id 2 start the entry at 144.
 */
package font.sfnt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Entry32 extends Entry2 {
    public Entry32(Reader reader, Header header, long id) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = header.entryOffset + id * header.entrySize;
        this.tag = reader.readUInt32(buffer, base);
        this.checksum = reader.readUInt32(buffer, base + 4);
        this.offset = reader.readUInt32(buffer, base + 8);
        this.length = reader.readUInt32(buffer, base + 20);
    }
}
