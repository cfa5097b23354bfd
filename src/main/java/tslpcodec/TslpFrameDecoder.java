/*
 * Netty decoder that splits the inbound stream into TSLP frames, emitting one Packet per complete
 * frame and failing on a corrupt length or checksum.
 */
package tslpcodec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

import net.cyviren.Packet;

/** Cuts the byte stream into TSLP frames (24-byte header + payload) and checks their CRC. */
public class TslpFrameDecoder extends ByteToMessageDecoder {

    private static final int HEADER_LENGTH = 24;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        while (in.readableBytes() >= HEADER_LENGTH) {
            // Reads the big-endian payload length at header offset 4 without moving the reader
            // index, so an incomplete frame stays buffered.
            int payloadLength = in.getInt(in.readerIndex() + 4);
            if (payloadLength < 0) {
                throw new CorruptedFrameException("negative tslp payload length " + payloadLength);
            }
            if (in.readableBytes() < HEADER_LENGTH + payloadLength) {
                // Waits for more bytes; a 10-byte payload, for example, needs 34 readable bytes.
                return;
            }
            Packet packet = new Packet(in);
            if (!packet.isChecksumValid()) {
                throw new CorruptedFrameException("tslp checksum mismatch");
            }
            out.add(packet);
        }
    }
}
