/*
 * Holds the values NatProbe.probe sets once the server's first binding response carries a mapped
 * address; before that the strings stay null and the numbers -1.
 */
package nat;

/**
 * What one NAT probe found: the STUN server that answered, the local endpoint the probe bound,
 * the public endpoint the server saw, and the NAT type worked out from the tests (-1 until known).
 */
public class NatResult {
    private String remoteAddress;
    private String localAddress;
    /**
     * Set from the socket after binding, so a probe asked for port 0 records the port the system
     * picked.
     */
    private int localPort = -1;
    /**
     * Comes from MAPPED-ADDRESS, or from XOR-MAPPED-ADDRESS when the response carried no plain
     * one.
     */
    private String publicAddress;
    private int publicPort = -1;
    /**
     * Stays -1, NAT_TYPE_UNKNOWN, after useCachedNatType, when the server gives no changed
     * address, or when the second test gets no answer; otherwise 0 for open, 2 for cone, 8 for
     * symmetric.
     */
    private int natType = -1;

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public String getPublicAddress() {
        return publicAddress;
    }

    public void setPublicAddress(String publicAddress) {
        this.publicAddress = publicAddress;
    }

    public int getPublicPort() {
        return publicPort;
    }

    public void setPublicPort(int publicPort) {
        this.publicPort = publicPort;
    }

    public int getNatType() {
        return natType;
    }

    public void setNatType(int natType) {
        this.natType = natType;
    }

    @Override
    public String toString() {
        return "NatResult{" +
                "remoteAddress='" + remoteAddress + '\'' +
                ", localAddress='" + localAddress + '\'' +
                ", localPort=" + localPort +
                ", publicAddress='" + publicAddress + '\'' +
                ", publicPort=" + publicPort +
                ", natType=" + natType +
                '}';
    }
}
