// Replacement for the UDT transport's endpoint (outside code no registry serves): the UDP socket a
// connection runs over.
package net.udt;

import java.net.DatagramSocket;

/**
 * The local UDP socket, already bound (the hole-punched one), that a UdtConnection sends and
 * receives on.
 */
public class UdtEndpoint {

    private final DatagramSocket socket;

    public UdtEndpoint(DatagramSocket socket) {
        this.socket = socket;
    }

    DatagramSocket getSocket() {
        return socket;
    }
}
