/*
 * The widest header form: the base type and flags plus sequence, channel, status, length, offset,
 * crc and timestamp, written as 20 bytes. Its first eight bytes use the same layout as
 * ExtendedHeader. The parsing constructor likewise expects only the bytes that follow a base
 * header that has already been read. getPacketType2 classifies the packet by its channel byte, not
 * by the base packet type.
 */
package protocol.packet;

import codec.ByteCodec;

import com.jaltatia.tmp.enumerate.EnumTMPAppV2PacketType;

public class FullPacketHeader extends PacketHeader {

    private short sequence;
    private byte channel;
    private byte status;
    private short length;
    private int offset;
    private int crc;
    private int timestamp;

    public FullPacketHeader(byte packetType, byte flags, short sequence, byte channel, byte status, short length, int offset, int crc, int timestamp) {
        super(packetType, flags);
        this.sequence = sequence;
        this.channel = channel;
        this.status = status;
        this.length = length;
        this.offset = offset;
        this.crc = crc;
        this.timestamp = timestamp;
    }

    @Override
    public byte[] toBytes() {
        // Wire positions are 0-1 base, 2-3 sequence, 4 channel, 5 status, 6-7 length, 8-11 offset,
        // 12-15 crc and 16-19 timestamp.
        byte[] data = new byte[20];
        byte[] base = super.toBytes();
        System.arraycopy(base, 0, data, 0, 2);
        System.arraycopy(ByteCodec.shortToBytes(sequence), 0, data, 2, 2);
        data[4] = channel;
        data[5] = status;
        System.arraycopy(ByteCodec.shortToBytes(length), 0, data, 6, 2);
        System.arraycopy(ByteCodec.intToBytes(offset), 0, data, 8, 4);
        System.arraycopy(ByteCodec.intToBytes(crc), 0, data, 12, 4);
        System.arraycopy(ByteCodec.intToBytes(timestamp), 0, data, 16, 4);
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public byte getStatus() {
        return status;
    }

    public byte getChannel() {
        return channel;
    }

    /**
     * Channels 2, 3, 4 and 5 map to push, push ack, pull and pull ack. Any other channel value,
     * including 0 or a negative byte, gives TYPE_UNKNOWN.
     */
    public EnumTMPAppV2PacketType getPacketType2() {
        byte channel = getChannel();
        if (channel == 2) {
            return EnumTMPAppV2PacketType.TYPE_DATA_PUSH;
        } else if (channel == 3) {
            return EnumTMPAppV2PacketType.TYPE_DATA_PUSH_ACK;
        } else if (channel == 4) {
            return EnumTMPAppV2PacketType.TYPE_DATA_PULL;
        } else if (channel == 5) {
            return EnumTMPAppV2PacketType.TYPE_DATA_PULL_ACK;
        }
        return EnumTMPAppV2PacketType.TYPE_UNKNOWN;
    }

    public int getCrc() {
        return crc;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Each offset is its toBytes position minus two, because data begins after the base header.
     * For example, crc sits at wire byte 12 and is read from index 10.
     */
    public FullPacketHeader(PacketHeader header, byte[] data) {
        super(header.getPacketType(), header.getFlags());
        sequence = ByteCodec.readShort(data, 0);
        channel = data[2];
        status = data[3];
        length = ByteCodec.readShort(data, 4);
        offset = ByteCodec.readInt(data, 6);
        crc = ByteCodec.readInt(data, 10);
        timestamp = ByteCodec.readInt(data, 14);
    }
}
