/*
 * Opens a Netty NIO TCP connection to a host and port and passes status and data callbacks on to
 * the SshListener given at construction. Each new channel's pipeline turns inbound bytes into byte
 * arrays and writes outbound byte arrays as bytes. connect() builds the bootstrap and event loop,
 * blocks until the connect finishes, and sets the connected flag that send() checks. close() waits
 * for the channel to close, shuts the event loop down and resets channel, bootstrap, handler and
 * the flag. Each of these methods returns a cold observable, so nothing runs until it is
 * subscribed.
 */
package app.connection;

import com.jaltatia.ssh2.EnumSSH2Status;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class NioSocketClient implements SshListener {
    private ConnectionHandler handler;
    private Channel channel;
    private SshListener listener;
    private EventLoopGroup eventLoopGroup;
    private Bootstrap bootstrap;
    private String host;
    private int port;
    /**
     * True only after connect() got result code 0; close() sets it back to false, and send()
     * refuses to write while it is false.
     */
    private boolean connected;

    NioSocketClient(String host, int port, SshListener listener) {
        this.host = host;
        this.port = port;
        this.listener = listener;
    }

    private void clearHandler() {
        if (handler != null) {
            handler.clear();
            handler = null;
        }
    }

    /**
     * Blocks the calling thread until the connect attempt ends, which the 10000 ms connect timeout
     * bounds. A failed attempt yields code 5, and the channel field is still assigned in that
     * case.
     */
    private SshResult connectChannel() {
        InetSocketAddress address = new InetSocketAddress(host, port);
        ChannelFuture future = bootstrap.connect(address);
        future.awaitUninterruptibly();
        channel = future.channel();
        if (!future.isSuccess()) {
            return new SshResult(5, "nio socket address connect fail");
        }
        // Each read on this channel then gets a receive buffer of a fixed 10240 bytes.
        channel.config().setRecvByteBufAllocator(new FixedRecvByteBufAllocator(10240));
        // Success is reported here only after the connect future has succeeded.
        return new SshResult(0);
    }

    private Bootstrap createBootstrap() {
        // A new event loop group is made on every connect; close() is what shuts it down.
        eventLoopGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(eventLoopGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(10240))
                .handler(new ChannelInitializer() {
                    @Override
                    protected void initChannel(Channel channel) {
                        SocketChannel ch = (SocketChannel) channel;
                        ch.pipeline()
                                .addLast(new SshInboundDecoder())
                                .addLast(new SshOutboundEncoder())
                                .addLast(createHandler());
                    }
                });

        return bootstrap;
    }

    private ConnectionHandler createHandler() {
        clearHandler();
        handler = new ConnectionHandler(NioSocketClient.this);
        return handler;
    }

    @Override
    public void onStatus(SshResult error, EnumSSH2Status status) {
        if (listener != null) {
            listener.onStatus(error, status);
        }
    }

    @Override
    public void onData(byte[] data) {
        if (listener != null) {
            listener.onData(data);
        }
    }

    /**
     * Waits at most 1000 ms for the channel's close future. Any exception becomes code 8. Because
     * onErrorReturn always emits an item, doOnNext resets the client state on success and on
     * failure alike.
     */
    Observable close() {
        return Observable.fromCallable(() -> {
            if (channel != null) {
                channel.closeFuture().awaitUninterruptibly(1000);
            }
            if (bootstrap != null) {
                if (eventLoopGroup != null) {
                    eventLoopGroup.shutdownGracefully();
                }
            }
            return new SshResult(0);
        }).onErrorReturn(throwable -> new SshResult(8, throwable.toString()))
                .doOnNext(sshResult -> {
                    connected = false;
                    channel = null;
                    bootstrap = null;
                    clearHandler();
                });
    }

    /**
     * Any exception from building the bootstrap or connecting becomes code 5. The final map sets
     * connected from the result, so a failed connect leaves connected false.
     */
    ObservableSource connect() {
        return Observable.fromCallable(() -> createBootstrap())
                .map(ignore -> connectChannel())
                .onErrorReturnItem(new SshResult(5, "nio socket address connect fail"))
                .map(result -> {
                    SshResult sshResult = (SshResult) result;
                    connected = sshResult.getCode() == 0;
                    return sshResult;
                });
    }

    /**
     * Checks the connection in this order: not connected gives 4, a null channel gives 7.
     * Otherwise it returns 0 as soon as writeAndFlush is issued, without waiting for the write to
     * complete.
     */
    ObservableSource send(final byte[] request) {
        return Observable.just(request)
                .map(o -> {
                    if (!connected) {
                        return new SshResult(4, "ssh2 nio socket is disconnected");
                    } else if (channel == null) {
                        return new SshResult(7, "ssh2 nio socket session is null");
                    } else {
                        channel.writeAndFlush(o);
                        return new SshResult(0);
                    }
                });
    }
}
