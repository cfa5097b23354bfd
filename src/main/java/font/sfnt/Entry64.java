/*
 * Reads one table entry at entryOffset + id * entrySize in the header's byte order, keeping a
 * 32-bit tag and 64-bit checksum, offset and length. For example, entryOffset 64, entrySize 64 and
 * id 2 start the entry at 192.
 */
package font.sfnt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Entry64 extends Entry2 {
    public Entry64(Reader reader, Header header, long id) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = header.entryOffset + id * header.entrySize;
        this.tag = reader.readUInt32(buffer, base);
        this.checksum = reader.readUInt64(buffer, base + 8);
        this.offset = reader.readUInt64(buffer, base + 16);
        this.length = reader.readUInt64(buffer, base + 40);
    }
}
