/*
 * Outbound Netty encoder: each Packet is written as the bytes its toBytes gives, one frame per
 * message.
 */
package tslpcodec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import net.cyviren.Packet;

/** Writes a TSLP frame as its bytes. */
public class TslpFrameEncoder extends MessageToByteEncoder<Packet> {

    @Override
    protected void encode(ChannelHandlerContext ctx, Packet packet, ByteBuf out) {
        out.writeBytes(packet.toBytes());
    }
}
