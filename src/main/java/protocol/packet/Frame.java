/*
 * Pairs a header with an optional payload and converts between that pair and one flat byte array.
 * Parsing splits off only the first two bytes as a plain PacketHeader, so any extended header
 * fields stay at the front of the payload for ExtendedHeader or FullPacketHeader to decode.
 */
package protocol.packet;

public class Frame {
    private PacketHeader header;
    private byte[] payload;

    public Frame(PacketHeader header, byte[] payload) {
        this.header = header;
        this.payload = payload;
    }

    public PacketHeader getHeader() {
        return header;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] toBytes() {
        byte[] toSend;
        byte[] headerBytes = header.toBytes();
        // With no payload, the array from header.toBytes is returned directly.
        if ((payload == null) || (payload.length == 0)) {
            toSend = headerBytes;
        } else {
            toSend = new byte[headerBytes.length + payload.length];
            System.arraycopy(headerBytes, 0, toSend, 0, headerBytes.length);
            System.arraycopy(payload, 0, toSend, headerBytes.length, payload.length);
        }
        return toSend;
    }

    public void setHeader(PacketHeader header) {
        this.header = header;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Needs at least two bytes; a two-byte packet yields an empty payload.
     */
    public Frame(byte[] packet) {
        header = new PacketHeader(packet[0], packet[1]);
        payload = new byte[packet.length - 2];
        System.arraycopy(packet, 2, payload, 0, packet.length - 2);
    }
}
