package com.jaltatia.tls.session;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * First handler of a session's pipeline: logs when the connection to the device opens and closes.
 */
public class ConnectionListener extends ChannelInboundHandlerAdapter {

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        SessionLog.log(1, "ConnectionListener", "connected to " + ctx.channel().remoteAddress());
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        SessionLog.log(1, "ConnectionListener", "disconnected from " + ctx.channel().remoteAddress());
        super.channelInactive(ctx);
    }
}
