/*
 * Adds a sequence number, channel, status and length to the two-byte type and flags header, giving
 * an eight-byte wire form. The parsing constructor takes a base header that has already been read,
 * plus the bytes that follow it, so its offsets are two lower than those in toBytes.
 */
package protocol.packet;

import codec.ByteCodec;

public class ExtendedHeader extends PacketHeader {

    private short sequence;
    private byte channel;
    private byte status;
    private short length;


    public ExtendedHeader(byte packetType, byte flags, short sequence, byte channel) {
        // Status and length default to zero.
        this(packetType, flags, sequence, channel, (byte)0, (short) 0);
    }

    @Override
    public byte[] toBytes() {
        // Wire positions are 0-1 base, 2-3 sequence, 4 channel, 5 status and 6-7 length.
        byte[] data = new byte[8];
        byte[] base = super.toBytes();
        System.arraycopy(base, 0, data, 0, 2);
        System.arraycopy(ByteCodec.shortToBytes(sequence), 0, data, 2, 2);
        data[4] = channel;
        data[5] = status;
        System.arraycopy(ByteCodec.shortToBytes(length), 0, data, 6, 2);
        return data;
    }

    public byte getStatus() {
        return status;
    }

    public ExtendedHeader(byte packetType, byte flags, short sequence, byte channel, byte status, short length) {
        super(packetType, flags);
        this.sequence = sequence;
        this.channel = channel;
        this.status = status;
        this.length = length;
    }

    /**
     * The data array starts after the base header, so length, at wire bytes 6-7, is read from
     * index 4.
     */
    public ExtendedHeader(PacketHeader header, byte[] data) {
        super(header.getPacketType(), header.getFlags());
        sequence = ByteCodec.readShort(data, 0);
        channel = data[2];
        status = data[3];
        length = ByteCodec.readShort(data, 4);
    }
}
