/*
 * Parses the header fields of the 64-bit layout from fixed positions counted from the start of the
 * source, in the chosen byte order. It then acts as the factory that builds the matching 64-bit
 * entries, items and pairs. The reader is kept so that those objects read from the same source;
 * only the two table offsets are 64-bit, and the sizes and counts stay 16-bit.
 */
package font.sfnt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Header64 extends Header {
    private final Reader reader;
    public Header64(boolean bigEndian, Reader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // The buffer is sized for the widest field read here, the 64-bit table offsets.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        type = reader.readUInt16(buffer, 16);
        entryOffset = reader.readUInt64(buffer, 32);
        itemOffset = reader.readUInt64(buffer, 40);
        entrySize = reader.readUInt16(buffer, 54);
        entryCount = reader.readUInt16(buffer, 56);
        itemSize = reader.readUInt16(buffer, 58);
        itemCount = reader.readUInt16(buffer, 60);
        stringTableIndex = reader.readUInt16(buffer, 62);
    }
    @Override
    public Pair2 getRecord(long offset, int id) throws IOException {
        return new Pair64(reader, this, offset, id);
    }

    @Override
    public Entry2 getEntry(long id) throws IOException {
        return new Entry64(reader, this, id);
    }

    @Override
    public Item getItem(int offset) throws IOException {
        return new Item64(reader, this, offset);
    }
}
