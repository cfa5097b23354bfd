/*
 * Runs a Netty TCP server on a randomly chosen local port and passes bytes between the accepted
 * connection and the app. start sets up one boss thread and one worker thread, tries up to five
 * random ports, and returns the bound port or -1. Each accepted channel gets a new
 * LocalProxyConnection that replaces handler, so sendData writes only to the most recent
 * connection. setListener should be called before start, since each connection and the bind
 * callback read listener. close shuts the channel and both groups.
 */
package app.proxy.local;

import app.net.FrameHandler;
import app.util8.AppLogger;
import com.jaltatia.libtpp2pcommon.util.RandomUtil;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import ui.listener.LifecycleListener;

public class LocalProxyServer {
    private ChannelFuture bindFuture;
    private EventLoopGroup bossGroup;
    private EventLoopGroup workerGroup;
    private ServerBootstrap bootstrap;
    private FrameHandler handler;
    private LifecycleListener listener;

    /**
     * Runs once the bind is complete. On failure it logs the cause and shuts down both event loop
     * groups gracefully.
     */
    private void onBindComplete(ChannelFuture channelFuture) {
        if (channelFuture.isSuccess()) {
            this.listener.onStop();
            AppLogger.logDebugWithTag("Local Proxy Server", "LocalServer start successfully");
            return;
        }
        this.listener.onStart();
        AppLogger.logDebugWithTag("Local Proxy Server", "LocalServer start failure");
        channelFuture.cause().printStackTrace();
        this.bossGroup.shutdownGracefully();
        this.workerGroup.shutdownGracefully();
    }

    /**
     * Ports of zero or below are rejected without binding. sync blocks and throws if the bind
     * fails, so true means the port is bound. The listener is added to an already finished future,
     * so Netty runs it at once.
     */
    private boolean tryBind(int port) {
        if (port <= 0) {
            return false;
        }
        try {
            this.bindFuture = this.bootstrap.bind(port).sync();
            this.bindFuture.addListener((ChannelFutureListener) future -> onBindComplete(future));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each step checks for null or shutdown first, so this can be called before start or more than
     * once.
     */
    public void close() {
        AppLogger.logDebugWithTag("Local Proxy Server", "close local server");
        ChannelFuture channelFuture = this.bindFuture;
        if (channelFuture != null) {
            channelFuture.channel().close();
        }
        EventLoopGroup eventLoopGroup = this.workerGroup;
        if (eventLoopGroup != null && !eventLoopGroup.isShutdown() && !this.workerGroup.isShuttingDown()) {
            this.workerGroup.shutdownGracefully();
        }
        EventLoopGroup eventLoopGroup2 = this.bossGroup;
        if (eventLoopGroup2 != null && !eventLoopGroup2.isShutdown() && !this.bossGroup.isShuttingDown()) {
            this.bossGroup.shutdownGracefully();
        }
    }

    public void sendData(byte[] data) {
        FrameHandler frameHandler = this.handler;
        // Null until the first connection is accepted, and data sent before then is dropped.
        if (frameHandler == null) {
            return;
        }
        ((LocalProxyConnection) frameHandler).write(data);
    }

    public void setListener(LifecycleListener lifecycleListener) {
        this.listener = lifecycleListener;
    }

    public int start() {
        // One thread each: the boss accepts connections and the worker handles their I/O.
        this.bossGroup = new NioEventLoopGroup(1);
        this.workerGroup = new NioEventLoopGroup(1);
        this.bootstrap = new ServerBootstrap();
        this.bootstrap.group(this.bossGroup, this.workerGroup);
        this.bootstrap.channel(NioServerSocketChannel.class);
        this.bootstrap.childOption(ChannelOption.SO_KEEPALIVE, Boolean.TRUE);
        this.bootstrap.option(ChannelOption.SO_REUSEADDR, Boolean.TRUE);
        // Queue at most four pending connections.
        this.bootstrap.option(ChannelOption.SO_BACKLOG, 4);
        // 131072 bytes is 128 KiB for each accepted socket's send and receive buffers.
        this.bootstrap.childOption(ChannelOption.SO_SNDBUF, 131072);
        this.bootstrap.childOption(ChannelOption.SO_RCVBUF, 131072);
        this.bootstrap.childHandler(new ChannelInitializer<SocketChannel>() {
            @Override // io.netty.channel.ChannelInitializer
            protected void initChannel(SocketChannel socketChannel) {
                // A new handler for every accepted channel overwrites the previous one in the
                // handler field.
                LocalProxyServer.this.handler = new LocalProxyConnection();
                LocalProxyServer.this.handler.setListener(LocalProxyServer.this.listener);
                socketChannel.pipeline().addLast(LocalProxyServer.this.handler);
            }
        });
        // Try up to five random ports; -1 if none could be bound.
        int port = -1;
        for (int attempt = 0; attempt < 5; attempt++) {
            int randomBetween = RandomUtil.randomBetween(20000, 10000);
            if (tryBind(randomBetween)) {
                return randomBetween;
            }
            port = -1;
        }
        return port;
    }
}
