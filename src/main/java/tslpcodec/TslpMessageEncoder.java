/*
 * Outbound Netty step: each TslpRequest becomes the packet its buildPacket makes, passed on for a
 * later encoder to write as bytes.
 */
package tslpcodec;

import com.jaltatia.tls.codec.tslp.bo.TslpRequest;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/** Turns a TSLP request into its frame. */
public class TslpMessageEncoder extends MessageToMessageEncoder<TslpRequest> {

    @Override
    protected void encode(ChannelHandlerContext ctx, TslpRequest request, List<Object> out) {
        out.add(request.buildPacket());
    }
}
