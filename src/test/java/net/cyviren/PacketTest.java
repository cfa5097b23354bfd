/*
 * Each test builds a frame with a Packet factory, turns it into bytes with toBytes, and decodes it
 * from a Netty buffer that wraps those bytes. A whole frame must come back with its sequence,
 * payload and flag. A flipped bit must fail the checksum. A frame cut short must leave no payload
 * and put the reader index back at its mark.
 */
package net.cyviren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The relay tunnel's frame: encoded by toBytes, decoded from a ByteBuf, guarded by its CRC. */
public class PacketTest {

    private static final byte[] PAYLOAD = "{\"method\":\"get\"}".getBytes(StandardCharsets.UTF_8);

    @Test
    public void frameRoundTripsWithValidChecksum() {
        byte[] frame = Packet.createNamed("stream", 7, PAYLOAD, false).toBytes();
        // Framing adds a fixed 24 bytes, so the 16-byte JSON payload gives a 40-byte frame.
        assertEquals(24 + PAYLOAD.length, frame.length);

        Packet decoded = new Packet(Unpooled.wrappedBuffer(frame));
        assertTrue(decoded.isChecksumValid());
        assertEquals(7, decoded.getSequence());
        assertArrayEquals(PAYLOAD, decoded.getPayload());
        assertFalse(decoded.isFlagSet());
        assertTrue(Packet.createPlain(1, PAYLOAD, true).isFlagSet());
    }

    @Test
    public void corruptedFrameFailsChecksum() {
        byte[] frame = Packet.createPlain(3, PAYLOAD, false).toBytes();
        frame[frame.length - 1] ^= 0x01;
        assertFalse(new Packet(Unpooled.wrappedBuffer(frame)).isChecksumValid());
    }

    @Test
    public void partialFrameRewindsForRetry() {
        byte[] frame = Packet.createPlain(5, PAYLOAD, false).toBytes();
        // Wraps 36 of the 40 bytes, dropping the last 4.
        ByteBuf in = Unpooled.wrappedBuffer(frame, 0, frame.length - 4);
        // The constructor must rewind to this mark at index 0, which the last assertion checks.
        in.markReaderIndex();

        Packet partial = new Packet(in);
        assertNull(partial.getPayload());
        assertTrue(partial.isPayloadInvalid());
        assertEquals(0, in.readerIndex());
    }
}
