/*
 * Reads fixed-width unsigned numbers at absolute file positions through positional channel reads,
 * which leave the stream's own position untouched. Each read fills the caller's buffer from index
 * 0 and then rewinds it, and the buffer's byte order decides how the bytes combine.
 */
package font.sfnt;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned values at absolute positions of a file, in the byte order of the buffer passed in.
 */
public class Reader implements Closeable {
    private final FileInputStream input;
    private final FileChannel channel;

    public Reader(File file) throws IOException {
        this.input = new FileInputStream(file);
        this.channel = input.getChannel();
    }

    public int readUInt16(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // The mask keeps values from 32768 to 65535 positive: big-endian bytes FF FE give 65534,
        // not -2.
        return buffer.getShort() & 0xFFFF;
    }

    public long readUInt32(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readUInt64(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        // The buffer's capacity must be at least the length asked for, or setting the limit
        // throws.
        buffer.limit(length);
        long position = offset;
        while (buffer.hasRemaining()) {
            // A read may return fewer bytes than asked, so the loop moves the position on by each
            // count until the buffer is full.
            int count = channel.read(buffer, position);
            if (count == -1) {
                throw new EOFException();
            }
            position += count;
        }
        // Rewinds so the following get call reads from index 0.
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        channel.close();
        input.close();
    }
}
