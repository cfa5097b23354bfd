/*
 * Builds on the four-byte TmpRequest part, adding sequence, channel, status, offset and length for
 * a 16-byte wire form. Unlike the PacketHeader subclasses, length here is an int and comes after
 * offset. The parsing constructor receives the four base values already decoded and reads the
 * remaining fields from an array that begins after them.
 */
package protocol.packet;

import codec.ByteCodec;

public class ResponseHeader extends TmpRequest {

    private short sequence;
    private byte channel;
    private byte status;
    private int offset;
    private int length;

    public ResponseHeader(byte command, byte commandType1, byte msgType, byte version, short sequence, byte channel, byte status, int offset, int length) {
        super(command, commandType1, msgType, version);
        this.sequence = sequence;
        this.channel = channel;
        this.status = status;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public byte[] toBytes() {
        // Wire positions are 0-3 base, 4-5 sequence, 6 channel, 7 status, 8-11 offset and 12-15
        // length.
        byte[] data = new byte[16];
        byte[] base = super.toBytes();
        System.arraycopy(base, 0, data, 0, 4);
        System.arraycopy(ByteCodec.shortToBytes(sequence), 0, data, 4, 2);
        data[6] = channel;
        data[7] = status;
        System.arraycopy(ByteCodec.intToBytes(offset), 0, data, 8, 4);
        System.arraycopy(ByteCodec.intToBytes(length), 0, data, 12, 4);
        return data;
    }

    public int getLength() {
        return length;
    }

    public byte getStatus() {
        return status;
    }

    public short getSequence() {
        return sequence;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Lets the length be changed after construction; toBytes writes whatever value is current.
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Each offset is its toBytes position minus four. For example, length is at wire byte 12 and
     * is read from index 8.
     */
    public ResponseHeader(byte command, byte commandType1, byte msgType, byte version, byte[] packet) {
        super(command, commandType1, msgType, version);
        sequence = ByteCodec.readShort(packet, 0);
        channel = packet[2];
        status = packet[3];
        offset = ByteCodec.readInt(packet, 4);
        length = ByteCodec.readInt(packet, 8);
    }
}
