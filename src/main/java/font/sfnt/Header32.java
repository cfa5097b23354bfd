/*
 * Parses the header fields of the 32-bit layout from fixed positions counted from the start of the
 * source, in the chosen byte order. It then acts as the factory that builds the matching 32-bit
 * entries, items and pairs. The reader is kept so that those objects read from the same source,
 * and each needs the offsets, sizes and byte order stored here.
 */
package font.sfnt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Header32 extends Header {
    private final Reader reader;
    public Header32(boolean bigEndian, Reader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // The buffer is sized for the widest field read here, a 32-bit value.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        type = reader.readUInt16(buffer, 16);
        entryOffset = reader.readUInt32(buffer, 28);
        itemOffset = reader.readUInt32(buffer, 32);
        entrySize = reader.readUInt16(buffer, 42);
        // entryCount and itemCount bound the ids that getEntry and getItem should be given.
        entryCount = reader.readUInt16(buffer, 44);
        itemSize = reader.readUInt16(buffer, 46);
        itemCount = reader.readUInt16(buffer, 48);
        stringTableIndex = reader.readUInt16(buffer, 50);
    }
    @Override
    public Pair2 getRecord(long offset, int id) throws IOException {
        return new Pair32(reader, this, offset, id);
    }

    @Override
    public Entry2 getEntry(long id) throws IOException {
        return new Entry32(reader, this, id);
    }
    @Override
    public Item getItem(int offset) throws IOException {
        return new Item32(reader, this, offset);
    }
}
