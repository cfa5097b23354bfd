package com.midetec.network.common;

/**
 * A host and port a client can connect to, such as one member of a cache cluster.
 */
public class Endpoint {
    private final String host;
    private final int port;

    public Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
