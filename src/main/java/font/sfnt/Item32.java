/*
 * Reads only the 32-bit offset field of item id, 28 bytes into its record at itemOffset + id *
 * itemSize.
 */
package font.sfnt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Item32 extends Item {
    public Item32(Reader reader, Header header, int id) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = header.itemOffset + id * header.itemSize;
        offset = reader.readUInt32(buffer, base + 28);
    }
}
