/*
 * Hands inbound bytes on as raw byte-array chunks with no framing, one array holding everything
 * readable at each decode call.
 */
package app.connection;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class SshInboundDecoder extends ByteToMessageDecoder {
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        // readBytes drains every readable byte, so this loop body runs once per call.
        while (in.isReadable()) {
            byte[] bytes = new byte[in.readableBytes()];
            in.readBytes(bytes);
            out.add(bytes);
        }
    }
}
