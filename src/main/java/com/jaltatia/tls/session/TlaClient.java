/*
 * Opens one channel through the initializer, runs authentication through its session context, and
 * then sends encrypted business requests over that channel. connect2 must come first, because
 * writeRequest throws while no channel is set, and the session it returns decides whether requests
 * carry explicit sequence numbers. close releases the channel and shuts down the event loop group
 * made in the constructor.
 */
package com.jaltatia.tls.session;

import com.jaltatia.tls.ble.BleAddress;
import com.jaltatia.tls.codec.tslp.bo.TslpBusinessRequest;
import com.jaltatia.tls.exception.TlaException;

import app.ble2.BleChannelFactory;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.DefaultEventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TlaClient {

  private Channel channel;
  private final TlaChannelInitializer initializer;
  private boolean useDefaultSequence = true; // false: use assign sequence
  /**
   * Holds the last explicit sequence number used; send increments it before each request.
   */
  private final AtomicInteger sequence = new AtomicInteger(0);
  private final EventLoopGroup eventLoopGroup;

  /**
   * Socket connections get a NIO group with one thread per available processor, and BLE gets a
   * single DefaultEventLoop for the channel made by BleChannelFactory.
   */
  private EventLoopGroup createEventLoopGroup() {
    if (this.initializer.getConfig().getBle() == null) {
      return new NioEventLoopGroup(Runtime.getRuntime().availableProcessors());
    }
    return new DefaultEventLoop();
  }

  public TlaClient(TlaClientConfig config, BaseSessionContext.SessionListener sessionListener) {
    this.initializer = new TlaChannelInitializer(config, sessionListener);
    this.eventLoopGroup = createEventLoopGroup();
  }

  private void writeRequest(TslpBusinessRequest request) {
    if (channel == null) {
      throw new TlaException(-2000);
    } else {
      channel.writeAndFlush(this.initializer.getHandler().encryptRequest(request));
    }
  }

  public TlaSession connect2() throws InterruptedException {
    Bootstrap bs = new Bootstrap();

    if (this.initializer.getConfig().getBle() == null) {
      bs.group(eventLoopGroup)
              .remoteAddress(this.initializer.getConfig().getHost(), this.initializer.getConfig().getPort())
              .channelFactory(new NetworkSocketChannelFactory(this.initializer.getConfig().getNetwork()));
    } else {
      bs.group(eventLoopGroup)
              .remoteAddress(new BleAddress(this.initializer.getConfig().getBle().getAddress()))
              .channelFactory(new BleChannelFactory(this.initializer.getConfig()));
    }
    bs.option(ChannelOption.SO_KEEPALIVE, true)
            .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
            .option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator())
            .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
            .handler(this.initializer);
    ChannelFuture channelFuture = bs.connect();
    // The wait matches the 5000 ms connect timeout; when it runs out, the pending connect is
    // cancelled and the same error as a failed connect is thrown.
    if (!channelFuture.await(5, TimeUnit.SECONDS)) {
      channelFuture.cancel(true);
      throw new TlaException(-2000);
    }
    if (!channelFuture.isSuccess()) {
      throw new TlaException(-2000);
    }
    channel = channelFuture.channel();
    TlaSession result = this.initializer.getHandler().connect();

    // A null start sequence keeps requests without explicit numbers; a start of 100, for example,
    // makes the first send carry 101, because incrementAndGet runs before the value is used.
    if (result.getStartSequence() == null) {
      useDefaultSequence = true;
      sequence.set(0);
    } else {
      useDefaultSequence = false;
      sequence.set(result.getStartSequence());
    }

    return result;
  }

  public void close() {
    if (this.channel != null) {
      // Each step is awaited without interruption, so the channel is closed before the event loop
      // group shuts down.
      this.channel.disconnect().syncUninterruptibly();
      this.channel.close().syncUninterruptibly();
      this.channel = null;
    }
    if (this.eventLoopGroup != null) {
      this.eventLoopGroup.shutdownGracefully();
    }
  }

  public void send(String method, byte[] data) {
    writeRequest(useDefaultSequence ? new TslpBusinessRequest(method, data)
            : new TslpBusinessRequest(method, data, sequence.incrementAndGet())
    );
  }
}
