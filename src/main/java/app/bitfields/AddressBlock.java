/*
 * Holds address, port and protocol as integers kept to 13, 16 and 3 low bits by masking in both
 * setter and getter.
 */
package app.bitfields;

public class AddressBlock {
    private int port;
    private int protocol;
    private int address;

    public int getAddress() {
        return (this.address & ((1 << 13)-1));
    }

    public int getPort() {
        return (this.port & ((1 << 16)-1));
    }

    public int getProtocol() {
        return (this.protocol & ((1 << 3)-1));
    }

    public void setAddress(int v) {
        this.address = v & ((1 << 13)-1);
    }

    public void setPort(int v) {
        // Out-of-range input wraps: setPort(70000) keeps only the low 16 bits and stores 4464.
        this.port = v & ((1 << 16)-1);
    }

    public void setProtocol(int v) {
        this.protocol = v & ((1 << 3)-1);
    }

}
