/*
 * Adapts a Netty channel's inbound events into simple overridable hooks (onActive, onInactive,
 * onData, onError, onIdle) for subclasses, and offers send for writing raw bytes back. The channel
 * context is captured when the channel becomes active and is then used by send. Incoming buffers
 * are copied into byte arrays before reaching onData and released afterwards. The Netty callbacks
 * are final, so subclasses customise behaviour only through the hooks.
 */
package app.net;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.ReferenceCountUtil;

import ui.listener.LifecycleListener;

public class FrameHandler extends ChannelInboundHandlerAdapter {
    /**
     * Set only in channelActive; before that, send silently drops data.
     */
    private ChannelHandlerContext context;
    protected LifecycleListener listener;
    protected boolean ready = false;

    /** Called on an idle event: 0 reader idle, 1 writer idle, 2 all idle. */
    public void onIdle(int idle) {}

    /**
     * Receives a private copy of the readable bytes, so the array stays valid after the Netty
     * buffer is released.
     */
    public void onData(byte[] data) {}

    /** Called when the pipeline reports an exception. */
    public void onError(Throwable exception) {}

    public void onActive() {}

    public void onInactive() {}

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * Unpooled.wrappedBuffer wraps the caller's array instead of copying it, so the array should
     * not be changed while the write is pending.
     */
    public final void send(byte[] data) {
        ByteBuf buffer = Unpooled.wrappedBuffer(data);
        if (context != null) context.writeAndFlush(buffer);
    }

    @Override
    public final void channelActive(ChannelHandlerContext ctx) {
        context = ctx;
        onActive();
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        onInactive();
    }

    @Override
    public final void channelRead(ChannelHandlerContext ctx, Object msg) {
        // getBytes at readerIndex copies every readable byte without advancing the reader index;
        // the cast assumes an earlier handler delivers ByteBuf messages.
        ByteBuf responseBuffer = (ByteBuf) msg;
        byte[] receivedData = new byte[responseBuffer.readableBytes()];
        responseBuffer.getBytes(responseBuffer.readerIndex(), receivedData);
        onData(receivedData);
        // The message is not passed further down the pipeline, so this handler releases it after
        // onData returns.
        ReferenceCountUtil.release(msg);
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        onError(cause);
    }

    /**
     * These pass-through overrides are final only to stop subclasses overriding the Netty
     * callbacks directly.
     */
    @Override
    public final void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
    }

    @Override
    public final void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
    }

    @Override
    public final void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
    }

    @Override
    public final void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
        super.channelWritabilityChanged(ctx);

    }

    @Override
    public final void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        // User events that are not idle events are consumed here and not forwarded.
        if (evt instanceof IdleStateEvent) {
            switch (((IdleStateEvent) evt).state()) {
                case READER_IDLE:
                    onIdle(0);
                    break;
                case WRITER_IDLE:
                    onIdle(1);
                    break;
                // Reached for ALL_IDLE, the remaining IdleState value.
                default:
                    onIdle(2);
            }
        }
    }
}
