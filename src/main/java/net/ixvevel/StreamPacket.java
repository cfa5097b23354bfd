/*
 * Data packet whose 16-byte header holds four big-endian 32-bit fields (timestamp, sender id,
 * stream id and sequence), followed by the payload. The byte-array constructor parses a received
 * buffer, and getEncoded writes the same layout back out. Packets are ordered by timestamp alone,
 * and each one reports itself as a non-control, non-handshake packet with control type -1.
 */
package net.ixvevel;

import transport.Packet;
import transport.Session2;

public class StreamPacket implements Packet, Comparable {

    private long timestamp;
    private long senderId;
    private long streamId;
    private long sequence;
    private byte[] payload;
    private Session2 session;

    /**
     * Timestamps are compared as longs, so packets any distance apart order correctly.
     */
    public int compare(Packet other) {
        return Long.compare(this.getTimestamp(), other.getTimestamp());
    }

    void parseHeader(byte[] buffer, int packetSize) {
        // Rejects buffers shorter than the header or sizes larger than the array; for example,
        // packetSize 20 on a 20-byte buffer leaves a 4-byte payload.
        if (packetSize < 16 || packetSize > buffer.length) {
            throw new IllegalArgumentException("Invalid packet size: " + packetSize);
        }
        this.timestamp = ByteUtils2.readInt(buffer, 0);
        this.senderId = ByteUtils2.readInt(buffer, 4);
        this.streamId = ByteUtils2.readInt(buffer, 8);
        this.sequence = ByteUtils2.readInt(buffer, 12);
        // The payload is copied out, so later reuse of the receive buffer does not change it.
        this.payload = new byte[packetSize - 16];
        System.arraycopy(buffer, 16, payload, 0, payload.length);
    }

    @Override
    public int compareTo(Object packet) {
        // Casts to Packet, so comparing with a non-Packet throws ClassCastException.
        return compare((Packet) packet);
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean isControlPacket() {
        return false;
    }

    @Override
    public byte[] getEncoded() {
        // Needs payload to be set, since the no-argument constructor leaves it null.
        byte[] bytes = new byte[payload.length + 16];
        // Each field keeps only its low 32 bits, matching the 4-byte reads in parseHeader.
        System.arraycopy(ByteUtils2.toBytes(timestamp), 0, bytes, 0, 4);
        System.arraycopy(ByteUtils2.toBytes(senderId), 0, bytes, 4, 4);
        System.arraycopy(ByteUtils2.toBytes(streamId), 0, bytes, 8, 4);
        System.arraycopy(ByteUtils2.toBytes(sequence), 0, bytes, 12, 4);
        System.arraycopy(payload, 0, bytes, 16, payload.length);
        return bytes;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Session2 getSession() {
        return session;
    }

    public void setSession(Session2 session) {
        this.session = session;
    }

    @Override
    public int getControlType() {
        return -1;
    }

    @Override
    public boolean isHandshake() {
        return false;
    }

    @Override
    public boolean isForSender() {
        return false;
    }

    public StreamPacket(byte[] buffer, int packetSize) {
        parseHeader(buffer, packetSize);
    }

    public StreamPacket() {
    }
}
