/*
 * Netty channel factory that binds each new NIO socket to a given Android Network before handing
 * it out. If no network is set or binding fails, it falls back to a plain unbound NioSocketChannel
 * created by reflection.
 */
package com.jaltatia.tls.session;

import android.net.Network;

import io.netty.channel.ReflectiveChannelFactory;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.IOException;
import java.net.Socket;

public final class NetworkSocketChannelFactory extends ReflectiveChannelFactory {
    private final Network network;

    private static final class BoundSocketChannel extends NioSocketChannel {
        public Socket getSocket() {
            // Exposes the underlying java.net.Socket, which javaChannel() keeps protected.
            return javaChannel().socket();
        }
    }

    public NetworkSocketChannelFactory(Network network) {
        super(NioSocketChannel.class);
        this.network = network;
    }

    public NioSocketChannel newChannel() {
        if (network != null) {
            BoundSocketChannel boundSocketChannel = new BoundSocketChannel();
            try {
                network.bindSocket(boundSocketChannel.getSocket());
                return boundSocketChannel;
            } catch (IOException e) {
                // The channel that failed to bind is closed before a fresh unbound one is created
                // below.
                boundSocketChannel.unsafe().closeForcibly();
                SessionLog.log(3, "TlaSocketChannel", "TlaSocketChannelFactory getSocketChannel network bind failed");
            }
        }
        return (NioSocketChannel) super.newChannel();
    }
}
