/*
 * Reply to a UDP exchange, holding the same data-or-exception pair as TCPResponse.
 */
package com.midetec.network.transport.udp;

import com.midetec.network.transport.tcp.TCPResponse;

public class UDPResponse extends TCPResponse {
    public UDPResponse(Exception exception, byte[] data) {
        super(exception, data);
    }
}
