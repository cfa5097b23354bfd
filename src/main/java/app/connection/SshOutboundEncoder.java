/*
 * Writes each outbound byte array into Netty's output buffer; a null array writes nothing.
 */
package app.connection;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class SshOutboundEncoder extends MessageToByteEncoder {
    protected void writeBytes(ChannelHandlerContext ctx, byte[] out, ByteBuf byteBuf) {
        if (out == null) {
            return;
        }
        // The bytes are copied through a temporary direct I/O buffer, which is released after its
        // contents have been copied into the output buffer.
        ByteBuf msg = ByteBufAllocator.DEFAULT.ioBuffer(out.length);
        msg.writeBytes(out);
        byteBuf.writeBytes(msg);
        msg.release();
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf byteBuf) {
        writeBytes(ctx, (byte[]) msg, byteBuf);
    }
}
