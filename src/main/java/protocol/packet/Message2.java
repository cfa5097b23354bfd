/*
 * Pairs a TmpRequest header with an optional payload and writes them back to back. The header can
 * be set through a constructor or setHeader, but the payload only through a constructor.
 */
package protocol.packet;

public class Message2 {
    private TmpRequest header;
    private byte[] payload;

    public Message2() {
    }

    public byte[] getPayload() {
        return payload;
    }

    public TmpRequest getHeader() {
        return header;
    }

    /**
     * Narrowed to short, so the true size is reported only for payloads up to 32767 bytes; a null
     * payload gives 0.
     */
    public short getPayloadLength() {
        return (short) (payload == null ? 0 : payload.length);
    }

    public byte[] toBytes() {
        byte[] headerBytes;
        // With no header, four zero bytes are written in its place, the size of the TmpRequest
        // part that ResponseHeader copies.
        if (header == null) {
            headerBytes = new byte[4];
        } else {
            headerBytes = header.toBytes();
        }
        byte[] toSend;
        if ((payload == null) || (payload.length == 0)) {
            toSend = headerBytes;
        } else {
            toSend = new byte[headerBytes.length + payload.length];
            System.arraycopy(headerBytes, 0, toSend, 0, headerBytes.length);
            System.arraycopy(payload, 0, toSend, headerBytes.length, payload.length);
        }
        return toSend;
    }

    public void setHeader(TmpRequest header) {
        this.header = header;
    }

    public Message2(TmpRequest header) {
        this.header = header;
    }

    public Message2(TmpRequest header, byte[] payload) {
        this.header = header;
        this.payload = payload;
    }
}
