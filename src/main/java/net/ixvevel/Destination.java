/*
 * Value object that names a remote endpoint by address and port, plus a mutable socket id. equals
 * and hashCode both use all three fields, so changing the socket id after a Destination is used as
 * a hash set entry or map key changes its hash.
 */
package net.ixvevel;

import java.net.InetAddress;

public class Destination {
    private final InetAddress address;
    private final int port;
    /**
     * Stays 0 until setSocketId is called; unlike address and port it is not final.
     */
    private long socketId;

    public Destination(final InetAddress address, final int port) {
        this.address = address;
        this.port = port;
    }

    public InetAddress getAddress() {
        return this.address;
    }

    public int getPort() {
        return this.port;
    }

    public long getSocketId() {
        return this.socketId;
    }

    public void setSocketId(final long socketId) {
        this.socketId = socketId;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means an instance of a subclass never equals a plain
        // Destination.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final Destination other = (Destination) obj;
        if (this.address == null) {
            if (other.address != null) {
                return false;
            }
        } else if (!this.address.equals(other.address)) {
            return false;
        }
        return this.port == other.port && this.socketId == other.socketId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.address == null) ? 0 : this.address.hashCode());
        result = prime * result + this.port;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves.
        result = prime * result + (int) (this.socketId ^ this.socketId >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "Destination [" + this.address.getHostName() + " port=" + this.port + " socketID=" + this.socketId + "]";
    }
}
