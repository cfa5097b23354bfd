package tslpcodec;

import com.jaltatia.tls.codec.tslp.bo.TslpAuthResponse;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessResponse;
import com.jaltatia.tls.session.CryptoUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.cyviren.Packet;

/** Turns a TSLP frame into a response: plain frames carry the JSON auth exchange, named frames business data. */
public class TslpMessageDecoder extends MessageToMessageDecoder<Packet> {

    @Override
    protected void decode(ChannelHandlerContext ctx, Packet packet, List<Object> out) {
        if (packet.isFlagSet()) {
            byte[] payload = packet.getPayload();
            String body = payload == null ? "{}" : new String(payload, StandardCharsets.UTF_8);
            TslpAuthResponse response = CryptoUtils.GSON.fromJson(body, TslpAuthResponse.class);
            response.setSequence(packet.getSequence());
            out.add(response);
        } else {
            TslpBusinessResponse response = new TslpBusinessResponse();
            response.setChannel(packet.getName().replace("\u0000", ""));
            response.setSequence(packet.getSequence());
            response.setBusinessData(packet.getPayload());
            out.add(response);
        }
    }
}
